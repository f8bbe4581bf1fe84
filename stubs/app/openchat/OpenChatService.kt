// Stand-in for the LINE SDK's OpenChat service (the SDK is not served): holds its API client.
package app.openchat

import app.talkapi.TalkApiClient

class OpenChatService(val client: TalkApiClient)
