/*
 * Holds the numeric code and message from one platform's failed initialization.
 */
package app.ads.init

data class InitError(val errorCode: Int, val errorMessage: String)
