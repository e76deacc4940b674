/*
 * Applies an auth response on the UI thread by mapping its status string to LoginResult and
 * branching on it. On success it saves the session and credentials to preferences, stores the
 * client data and copies level, progress, coins and pearls into GameState. It then fills the
 * market lists, records purchased goods and either shows the bonus dialog or opens the main
 * activity. Each failure status shows a popup or the update dialog and clears the loading state,
 * and wrong-credential failures on a manual LOGIN are also logged with the attempted login.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.LevelType;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.support.MarketDataManager;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.hints.GameState;
import com.talbevan.piratesfight.client.hints.LoginResult;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AuthResultRunnable implements Runnable {

    final AuthCallback parent;
    final AuthResponse response;

    AuthResultRunnable(AuthCallback authCallback, AuthResponse response) {
        parent = authCallback;
        this.response = response;
    }


    @Override
    public void run() {
        // valueOf throws IllegalArgumentException when the status string matches no LoginResult
        // constant exactly.
        LoginResult result = LoginResult.valueOf(response.getStatus());
        switch (result) {
            case SUCCESS:
                // The session is saved before the preferences are written, so the session id read
                // a few lines below is the one just saved.
                parent.activity.requestManager.saveSession();
                PreferencesHelper.putValue("login", response.getLogin());
                PreferencesHelper.putValue("password", response.getPassword());
                PreferencesHelper.putValue("userID", response.getUserID());
                PreferencesHelper.putValue("JSESSIONID", parent.activity.requestManager.getSessionId());

                // A null client data is only logged here, and execution still continues to the
                // save below.
                if (response.getClientData() == null) {
                    Logger.error("BIZON ERROR : ", " StartActivity : response.getClientData()==null");
                }
                PiratesFightApp.getInstance().saveClientData(response.getClientData());
                ClientData data = PiratesFightApp.getInstance().getClientData();
                // Scans every ship and records the index of the one flagged as default. If several
                // are flagged the last match wins, and if none is flagged ClientUtils is not told
                // any index.
                for (int i = 0; i < data.getShipList().size(); i++) {
                    if (data.getShipList().get(i).isDefaultShip()) {
                        ClientUtils.setShipIndex(i);
                    }
                }

                GameState.setFirst(data.getLevel());
                GameState.setSecond(data.getNextLevelProgress());
                GameState.setThird(data.getCoins());
                GameState.setFourth(data.getPearls());

                // The manager is created before the optional market update, and its getters then
                // supply all eight lists copied into MarketUtils.
                MarketDataManager marketData = new MarketDataManager();
                // The activity refreshes its market data only when the response reports updated
                // goods.
                if (response.hasUpdateGoods()) {
                    parent.activity.updateMarketData(response);
                }

                MarketUtils.setArmorGoodsList(marketData.getArmorGoodsList());
                MarketUtils.setSailGoodsList(marketData.getSailGoodsList());
                MarketUtils.setMagicGoodsList(marketData.getMagicGoodsList());
                MarketUtils.setCannonBallGoodsList(marketData.getCannonBallGoodsList());
                MarketUtils.setCannonGoodsList(marketData.getCannonGoodsList());
                MarketUtils.setMoneyGoodsList(marketData.getMoneyGoodsList());
                MarketUtils.setShipGoodsList(marketData.getShipGoodsList());
                MarketUtils.setPirateGoodsList(marketData.getPirateGoodsList());

                PiratesFightApp.getInstance().savePurchasedGoods(response.getPurchasedGoodList());
                // Only LOGIN and AUTO_LOGIN have a case here, so any other auth type does nothing
                // further after the data has been stored.
                switch (parent.request.getAuthType()) {
                    case LOGIN:
                    case AUTO_LOGIN:
                        // Pending information messages are shown in the bonus dialog first, and
                        // without them the main activity opens straight away.
                        if (response.getInformationMessages() != null) {
                            parent.activity.showBonusDialog(parent.request.getAuthType(), response);
                        } else {
                            parent.activity.openMainActivity(parent.request.getAuthType(), response);
                        }
                        break;
                }
                break;
            case USER_LOCK:
                PiratesFightApp.getInstance().showPopup(parent.activity, parent.activity.getResources().getString(R.string.accountBlock));
                parent.activity.setLoading(false);
                break;
            case TOO_MANY_ATTEMPTS:
                PiratesFightApp.getInstance().showPopup(parent.activity, parent.activity.getResources().getString(R.string.tooManyAttems));
                parent.activity.setLoading(false);
                break;
            // An outdated client gets the update dialog instead of a text popup.
            case WRONG_VERSION:
                parent.activity.showUpdateDialog();
                parent.activity.setLoading(false);
                break;
            // These four statuses all share one generic wrong-login-or-password message.
            case WRONG_SYMBOLS:
            case SIMILAR_LOGIN:
            case PASSWORD_FAIL:
            case NO_LOGIN:
                PiratesFightApp.getInstance().showPopup(parent.activity, parent.activity.getResources().getString(R.string.errorLoginOrPassword));
                parent.activity.setLoading(false);
                // Only manual LOGIN failures are logged, recording the login name but not the
                // password.
                if (parent.request.getAuthType() == AuthType.LOGIN) {
                    String logError = "auth login=" + parent.request.getLogin();
                    Logger.info(logError, LevelType.INFO);
                }
                break;
            case INNER_ERROR:
                PiratesFightApp.getInstance().showPopup(parent.activity, parent.activity.getResources().getString(R.string.errorServer));
                parent.activity.setLoading(false);
                break;
        }
    }


}
