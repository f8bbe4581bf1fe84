/*
 * Pairs a numeric error code with its description, which also becomes the exception message.
 */
package com.elritix.domain.exception

class ResolvedErrorException(val code: Int, val desc: String) : Exception(desc) {
    companion object {
        /**
         * Negative values keep these local kinds apart from the positive codes below.
         */
        const val ERROR_NETWORK = -1
        const val ERROR_UNKNOWN = -2

        //需要重新登录 - token已过期
        const val ERROR_LOGIN_EXPIRED = 1

        //需要登录 - 未登录
        const val ERROR_LOGIN_REQUIRE = 5002

        //章节不存在
        const val ERROR_CHAPTER_NONEXISTS = 6003
    }
}
