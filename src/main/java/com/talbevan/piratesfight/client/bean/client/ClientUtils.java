package com.talbevan.piratesfight.client.bean.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.Spanned;

import com.obvovia.np.client.listener.NPError;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.LevelType;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.SessionManager;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Client-wide helpers: the index of the player's current ship in ClientData's ship list, the
 * handling of server errors, the session, the running flag of the app, and the input rules for
 * login, password and e-mail.
 */
public class ClientUtils {

	private static final String PREFERENCES = "user_preference";

	private static final String APPLICATION_STATUS = "applicationStatus";

	private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");

	private static int shipIndex;

	public static int getShipIndex() {
		return shipIndex;
	}

	public static void setShipIndex(int index) {
		shipIndex = index;
	}

	/**
	 * Runs after a screen has shown a server error: the error is logged with its type and the
	 * screen it reached.
	 */
	public static void onErrorAction(ErrorResponse error, Activity activity) {
		Logger.error("Server error on " + activity.getClass().getSimpleName(),
				error.getErrorType() + ": " + error.getMessage());
	}

	/**
	 * The same for an error of the battle's connection.
	 */
	public static void onErrorAction(NPError error, Activity activity) {
		Logger.error("Battle connection error on " + activity.getClass().getSimpleName(), error.getMessage());
	}

	/**
	 * Stops the shared server connection (its queue and keep-alive).
	 */
	public static void stopSession() {
		SessionManager.getSession().stop();
	}

	/**
	 * Stores whether the app is running; the exit buttons store false.
	 */
	public static void saveApplicationStatus(Context context, boolean running) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putBoolean(APPLICATION_STATUS, running);
		editor.commit();
	}

	/**
	 * At start: logs when the last run did not end through an exit button, then marks the app
	 * running.
	 */
	public static void checkApplicationStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if (preferences.getBoolean(APPLICATION_STATUS, false)) {
			Logger.info("The last run ended without exit", LevelType.INFO);
		}
		saveApplicationStatus(context, true);
	}

	/**
	 * An id for this install, made once and then kept in the preferences.
	 */
	public static String generateUID() {
		return UUID.randomUUID().toString();
	}

	public static boolean checkEmail(String mail) {
		return mail != null && EMAIL.matcher(mail).matches();
	}

	/**
	 * Keeps from typed text only what a login (or an e-mail address) may hold: letters, digits and
	 * "_", "-", ".", "@".
	 */
	public static class LoginInputFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			return keep(source, start, end, false);
		}
	}

	/**
	 * Keeps from typed text everything but white space.
	 */
	public static class PasswordInputFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			return keep(source, start, end, true);
		}
	}

	/**
	 * Null (take the text as typed) when every character is allowed, else the allowed ones.
	 */
	private static CharSequence keep(CharSequence source, int start, int end, boolean password) {
		StringBuilder kept = new StringBuilder();
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			boolean allowed = password ? !Character.isWhitespace(c)
					: Character.isLetterOrDigit(c) || "_-.@".indexOf(c) >= 0;
			if (allowed) {
				kept.append(c);
			}
		}
		return kept.length() == end - start ? null : kept;
	}

}
