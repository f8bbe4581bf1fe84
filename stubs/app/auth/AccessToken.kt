// Stand-in for the LINE SDK's access token (the SDK is not served): the token text only.
package app.auth

class AccessToken(val accessToken: String)
