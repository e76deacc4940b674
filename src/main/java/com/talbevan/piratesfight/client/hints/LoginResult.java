/*
 * Possible outcomes of a login or registration attempt reported to the client.
 */
package com.talbevan.piratesfight.client.hints;

public enum LoginResult {
	
	SUCCESS, NO_LOGIN, PASSWORD_FAIL, INNER_ERROR, WRONG_SYMBOLS, SIMILAR_LOGIN, TOO_MANY_ATTEMPTS, WRONG_VERSION, 
	LOGIN_EXISTS, USER_LOCK

}
