/*
 * Event carrying an optional login code, which defaults to null.
 */
package login.event

data class LoginEvent(val code:String? = null)
