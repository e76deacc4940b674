/*
 * Lazily creates the single ServerConnection. It restores a saved JSESSIONID into it only when
 * preferences were already set up elsewhere, because initPreferences(null) just returns a
 * previously stored instance. Init and XML reader errors are logged once and then cleared.
 */
package com.talbevan.piratesfight.client.support;

import android.content.SharedPreferences;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.logger.Logger;

public class SessionManager {

	private static ServerConnection session = null;

	public static ServerConnection getSession() {
		if (session == null) {
			session = new ServerConnection();
			SharedPreferences preferences = PreferencesHelper.initPreferences(null);
			if (preferences != null) {
				String jSessionId = preferences.getString("JSESSIONID", null);
				if (jSessionId != null) {
					session.setSessionId(jSessionId);
				}
			}
			
			if (session.getInitError() != null) {
				Logger.error(session.getInitError());
				session.clearInitError();
			}
			if (session.getXmlReaderError() != null) {
				Logger.error(session.getXmlReaderError());
				session.clearXmlReaderError();
			}			
		}
		return session;
	}

}
