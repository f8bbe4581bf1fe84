// Stand-in: the LINE SDK's API result (the SDK is not served): success with the response data, or an error with
// the response code and error data.
package lineapi

class ApiResult<T> private constructor(
    @JvmField val responseCode: Int,
    private val responseData: T?,
    @JvmField val errorData: String?
) {
    fun isSuccess(): Boolean = responseCode == 200

    fun getResponseData(): T = responseData ?: throw NoSuchElementException("response data is not present")

    override fun toString(): String = "ApiResult{responseCode=$responseCode, responseData=$responseData, errorData=$errorData}"

    companion object {
        @JvmStatic fun <T> success(data: T): ApiResult<T> = ApiResult(200, data, null)

        @JvmStatic fun <T> error(responseCode: Int, errorData: String?): ApiResult<T> = ApiResult(responseCode, null, errorData)
    }
}
