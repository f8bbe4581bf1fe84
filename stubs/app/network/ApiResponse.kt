// Stand-in for the LINE SDK's API response (the SDK is not served): this stand-in makes no network
// call, so a response only says that the call did not succeed.
package app.network

class ApiResponse(val isSuccess: Boolean = false)
