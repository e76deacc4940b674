/*
 * Runs the game client's start screen. On creation it checks for OpenGL ES 2.0 and a writable
 * external "resources" folder, then asks the server for resources and compares the server's
 * listing with the local folder, downloading missing files one at a time from a shared queue while
 * a byte-based progress bar updates. It also restores the saved login, sets up the play, enter and
 * use-account buttons, and on a tap fills an auth request with account, device and
 * push-registration details and sends it over the shared session connection. Each request is built
 * with a handler that holds this activity, and the package-private methods below are the steps
 * such handlers can drive. The download fields (queue, byte totals, counters) are shared between
 * those steps.
 */
package com.talbevan.piratesfight.client;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.tapjoy.TapjoyConnect;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.TestResponse;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordRequest;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.bean.resource.ResourceListRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceListResponse;
import com.talbevan.piratesfight.client.bean.resource.ResourceRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.UniversalGoods;
import com.talbevan.piratesfight.client.region.ServerRegion;
import com.talbevan.piratesfight.client.support.MarketDataManager;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.piratesfight.client.audio.SoundController;
import com.talbevan.piratesfight.client.audio.SoundLoader;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.hints.DateUtil;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.notification.NotificationService;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens for clicks on the play, enter and use-account buttons, and receives generic server
 * responses through ServerResponseListener.
 */
public class StartActivity extends Activity implements View.OnClickListener, ServerResponseListener {
    public TextView progressBytesText;
    public TextView progressStateText;
    ProgressBar progressBar;
    Display display;
    /**
     * Share of downloaded bytes, 0 to 100. updateProgress writes it just before posting a UI
     * refresh.
     */
    int progressPercent = 0;
    /**
     * Becomes the path segment after "/resources_zip/" in every download URL that downloadNextFile
     * builds, so it must be set before the first file is requested.
     */
    String resourceVersion;
    private ResourceRequest resourceRequest;
    /**
     * The session-wide connection from SessionManager. Every request on this screen, and every
     * file download, goes through it.
     */
    ServerConnection requestManager;
    /**
     * The server's resource listing. checkDownloadComplete compares the local folder against it
     * after each round of downloads.
     */
    ArrayList remoteResources;
    /**
     * Total bytes of the files in the current download round. startDownload only adds to it, so
     * callers reset it to 0 before starting a new round.
     */
    private int totalSize = 0;
    /**
     * Bytes still expected in this round. copyStream lowers it through updateProgress as each
     * chunk is written.
     */
    private int remainingSize = 0;
    /**
     * Fixed tail of the progress text, " Kb/<total> Kb", built once per round so updateProgress
     * only has to prepend the done amount.
     */
    private StringBuilder sizeSuffix;
    /**
     * Number of files queued in this round. A round counts as finished once downloadedCount
     * reaches this value.
     */
    private int totalCount;
    /**
     * Atomic so the count can be raised safely from download threads while checkDownloadComplete
     * reads it.
     */
    AtomicInteger downloadedCount;
    /**
     * Files still waiting to download. It is concurrent because it is refilled from startDownload
     * and polled from downloadNextFile, which can run on different threads.
     */
    ConcurrentLinkedQueue downloadQueue = new ConcurrentLinkedQueue();
    AnimationDrawable loadingAnimation;
    View startLoadingView;
    View enterView;
    private View authView;
    /**
     * The text for the progress label, such as "512 Kb/2048 Kb", written in updateProgress.
     */
    String progressText;
    ArrayList pendingList;
    private View playButton;
    private View useAccountButton;
    private TextView playText;
    private TextView hintText;
    private LinearLayout responseProgressLayout;
    private AnimationDrawable responseProgressDrawable;

    private TextView useAccountText;
    private TextView betaText;

    private EditText loginEditText;
    private EditText passwordEditText;
    private View enterButton;

    private TextView forgotPasswordText;
    private TextView newAccountText;

    /**
     * Saved credentials from preferences. They are null when nothing was stored, and the play
     * button then uses an automatic login.
     */
    private String login;
    private String password;
    private String serverHost;

    /**
     * Parsed from the "serverRegion" preference in onCreate. It stays null when no region was
     * saved.
     */
    private ServerRegion serverRegion = null;

    private Thread backgroundThread;
    /**
     * Volatile, so a write on one thread is visible to the others without locking.
     */
    volatile boolean running;
    volatile boolean active = true;

    private SharedPreferences prefs;

    Handler handler;
    private Random random = new Random();

    /**
     * First device account name that passes the email check. It stays null if none does, and
     * fillAuthRequest sends it as the mail field.
     */
    private String accountMail;

    /**
     * Casts every response to TestResponse. A response of any other type throws ClassCastException
     * here.
     */
    @Override
    public void onResponse(Object ob) {
        onTestResponse((TestResponse) ob);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the resource download and login run, which can take a long
        // time.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        // Uses the shared session connection, with keep-alive on, rather than opening a new one.
        requestManager = SessionManager.getSession();
        requestManager.setKeepAliveEnabled(true);

        setContentView(R.layout.start);

        startLoadingView = findViewById(R.id.start_loading);
        loadingAnimation = (AnimationDrawable) startLoadingView.findViewById(R.id.progress_loading).getBackground();
        authView = findViewById(R.id.auth);
        enterView = findViewById(R.id.enter);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBytesText = (TextView) findViewById(R.id.progress_in_bytes);
        progressStateText = (TextView) findViewById(R.id.progress_state);


        // The resource chain only starts on devices reporting OpenGL ES 2.0 or newer. Other
        // devices get the error runnable and nothing is downloaded.
        if (isGlEs2Supported()) {
            final String state = Environment.getExternalStorageState();
            // createExternalDir returns null when the folder cannot be made. The message then
            // depends on whether the storage is mounted: if it is mounted, a reboot is suggested;
            // otherwise the user is asked to insert an SD card.
            File resourcesDir = FileUtils.createExternalDir(this, "resources");
            if (resourcesDir != null) {
                showMessageRes(R.string.please_wait);
                loadingAnimation.start();
                // Starts the network chain: the screen size request, then the resource listing,
                // then the file downloads.
                initResourceRequest();
            } else {
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    showMessageRes(R.string.reboot_device);
                } else {
                    showMessageRes(R.string.insert_sd);
                }
            }
        } else {
            runOnUiThread(new ShowOpenGlErrorRunnable(this));
        }

        String appVersion = "";
        int os = Build.VERSION.SDK_INT;

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Stored for the logger as "versionCode versionName sdkInt", separated by spaces.
            // appVersion is only shown in the beta label.
            Logger.versionInfo = packageInfo.versionCode + " " + packageInfo.versionName+" "+os;
            appVersion = String.valueOf(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }

        // Takes the first account whose name looks like an email address and stops there, so the
        // order of the accounts decides which one is used.
        Account[] accounts = AccountManager.get(this).getAccounts();
        for (Account account : accounts) {
            String possibleEmail = account.name;

            if (DateUtil.isValidEmail(possibleEmail)) {
                this.accountMail = possibleEmail;
                break;
            }

            // Only continue if we haven't found a valid possibleEmail yet.
        }

        // Wraps the private "user_preference" store so that the PreferencesHelper.putValue calls
        // below write into it. "lastCount" is reset to 0 on every start.
        prefs = PreferencesHelper.initPreferences(getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        PreferencesHelper.putValue("lastCount", 0);

        serverHost = prefs.getString("serverHost", null);

        String regionS = prefs.getString("serverRegion", null);

        if (regionS != null) {
            // valueOf throws IllegalArgumentException if the stored text does not match an enum
            // constant, so only names written from ServerRegion should ever be saved.
            serverRegion = ServerRegion.valueOf(regionS);
        }

        login = prefs.getString("login", null);
        password = prefs.getString("password", null);

        responseProgressLayout = (LinearLayout) findViewById(R.id.progress_response);
        View responseProgress = responseProgressLayout.findViewById(R.id.progress_bar);

        responseProgressDrawable = (AnimationDrawable) responseProgress.getBackground();

        playButton = findViewById(R.id.buttonPlay);
        useAccountButton = findViewById(R.id.buttonUseAccount);

        playButton.setOnClickListener(this);
        useAccountButton.setOnClickListener(this);

        playText = (TextView) findViewById(R.id.playText);
        useAccountText = (TextView) findViewById(R.id.textUseAccount);

        // If either saved credential exists, the "old account" labels are shown with the saved
        // login inserted into the play text; otherwise the new-player labels are used.
        if (login != null || password != null) {
            useAccountText.setText(getResources().getString(R.string.useRegisteredAccountOld));
            playText.setText(getResources().getString(R.string.play_old, login));
        } else {
            playText.setText(getResources().getString(R.string.play_new));
            useAccountText.setText(getResources().getString(R.string.useRegisteredAccountNew));
        }

        hintText = (TextView) findViewById(R.id.hints);

        hintText.setText(randomHint());
        // Selecting the view is what lets a marquee-ellipsized TextView scroll; without it a long
        // hint would stay cut off.
        hintText.setSelected(true);


        betaText = (TextView) findViewById(R.id.beta);
        betaText.setText(getResources().getString(R.string.open_beta) + " " + appVersion);

        loginEditText = (EditText) findViewById(R.id.loginEditText);
        loginEditText.setText(login);

        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        passwordEditText.setText(password);
        // Restricts which characters can be typed into the password field.
        passwordEditText.setFilters(new InputFilter[]{new ClientUtils.PasswordInputFilter()});

        enterButton = findViewById(R.id.buttonEnter);
        enterButton.setOnClickListener(this);

        forgotPasswordText = (TextView) findViewById(R.id.forgotPassword);
        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

        newAccountText = (TextView) findViewById(R.id.newAccount);
        newAccountText.setOnClickListener(new CreateAccountClickListener(this));

        // Defaults to true when the key has never been saved.
        boolean enhancedGraphicsPref = prefs.getBoolean("enhancedGraphicsCheckGpu", true);
        PiratesFightApp.getInstance().updateGraphicsSettings(enhancedGraphicsPref);

        // Two threads start here: StartupThread and the ReconnectRunnable thread in
        // startBackgroundThread. Both run alongside the resource request already enqueued above.
        StartupThread thread = new StartupThread(this);

        thread.start();

        startBackgroundThread();

        handler = new Handler();
        // Runs the refresh task at once on the UI thread. onDestroy removes it again.
        handler.postDelayed(updateRunnable, 0);

        doNothing();
    }

    private void doNothing() {
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so this runnable
     * already exists when onCreate posts it.
     */
    Runnable updateRunnable = new DelayedRefreshTask(this);

    private void startBackgroundThread() {
        backgroundThread = new Thread(new ReconnectRunnable(this));

        backgroundThread.start();
    }


    /**
     * reqGlEsVersion packs the major version into the upper 16 bits and the minor version into the
     * lower 16. For example, 0x00020000 is 2.0 and 0x00030000 shifted right by 16 is 3, which
     * passes the check.
     */
    public boolean isGlEs2Supported() {
        int reqGlEsVersion = 0x00020000;
        ConfigurationInfo configurationInfo = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo();
        final boolean supported = configurationInfo.reqGlEsVersion >= reqGlEsVersion;
        int version = configurationInfo.reqGlEsVersion >> 16;

        Log.i("JNI", "GLES vesrion is " + version);

        if (!supported) {
            Logger.error("opengl", "Opengl ES 2.0 not supported, reqGlEsVersion = " + String.format("0x%08X", configurationInfo.reqGlEsVersion));
        }

        return supported;
    }

    /**
     * Posts to the UI thread, so network and background threads can call it safely.
     */
    void showMessageRes(int resId) {
        runOnUiThread(new SetStatusTextResourceRunnable(this, resId));
    }

    void showText(String text) {
        runOnUiThread(new SetStatusTextRunnable(this, text));
    }

    /**
     * Shows the message as a toast, which outlives the activity, and closes the start screen. Posted
     * to the UI thread so network callbacks can call it.
     */
    final void showErrorAndFinishActivity(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(StartActivity.this, resId, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Touches views directly, so it must run on the UI thread. invalidate forces a redraw with the
     * new text.
     */
    final void refreshHint() {
        hintText.setText(randomHint());
        hintText.setSelected(true);
        hintText.invalidate();
    }

    /**
     * The display's width and height go into the resource request. display must be set before
     * requestResources sends it.
     */
    private void initResourceRequest() {
        display = getWindowManager().getDefaultDisplay();

        resourceRequest = new ResourceRequest();
        resourceRequest.setHeight(display.getHeight());
        resourceRequest.setWidth(display.getWidth());

        requestResources();
    }

    /**
     * Synchronized, so concurrent failures retry one at a time. Each retry shows the error, waits
     * 2.5 seconds and resets totalSize, so the next startDownload sums sizes from zero instead of
     * adding to the failed round. If the thread is interrupted during the wait, the request is not
     * resent.
     */
    final synchronized void reconnect() {
        try {
            showMessageRes(R.string.communication_error);

            Thread.sleep(2500);

            totalSize = 0;

            requestResources();
        } catch (InterruptedException e) {
            Logger.error("reconnect error : ", e);
        }
    }

    /**
     * First step of the resource chain. The reply goes to ResourceResponseCallback.
     */
    private void requestResources() {
        requestManager.enqueue(new ServerRequest(
                ServerConnection.resourceUrl,
                resourceRequest,
                ResourceResponse.class,
                new ResourceResponseCallback(this)
        ));
    }

    /**
     * Asks for the file listing described by the request. The reply goes to ResourceListHandler.
     */
    void requestResourceList(ResourceListRequest request) {
        requestManager.enqueue(new ServerRequest(
                ServerConnection.resourceListsUrl,
                request,
                ResourceListResponse.class,
                new ResourceListHandler(this)
        ));
    }

    /**
     * Works in two passes. First it deletes local files the remote listing has no match for,
     * keeping .nomedia. Then it collects remote plain files that have no local match, plus every
     * archive that has at least one entry missing locally. Matching is done by ResourceFile.equals
     * through findMatchingFile, so a file whose size changed counts as missing.
     */
    ArrayList computeFilesToDownload(ArrayList current, ArrayList remote) {
        final String resourceDir = FileUtils.createExternalDir(this, "resources").toString();
        final String baseDir = resourceDir + "/";
        ArrayList files = new ArrayList();

        // local files the server no longer lists are removed
        for (Object aCurrent : current) {
            ResourceFile y = (ResourceFile) aCurrent;
            // .nomedia is the Android marker that hides the folder from the media scanner. It is
            // never listed by the server, so it would otherwise be deleted.
            if (FileUtils.nameFile(y.getName()).equals(".nomedia")) {
                continue;
            }

            ResourceFile match = findMatchingFile(remote, y);

            if (match == null) {
                FileUtils.delete(new File(baseDir + y.getName()));
            }
        }

        for (Object aRemote : remote) {
            ResourceFile x = (ResourceFile) aRemote;
            // Null entries marks a plain file; non-null entries marks an archive whose contents
            // are unpacked into the folder.
            if (x.getEntries() == null) {
                ResourceFile match = findMatchingFile(current, x);
                if (match == null) {
                    files.add(x);
                }
            } else {
                // Entry names inside an archive are relative to the archive's own directory. For
                // example, archive "models/ships.zip" with entry "brig.obj" is checked locally as
                // "models/brig.obj". An archive at the root has a null prefix, so its entry names
                // are used as they are.
                final String prefix = FileUtils.pathDir(x.getName()).length() > 0 ? FileUtils.pathDir(x.getName()) + "/" : null;

                // an archive is downloaded again if any of its entries is missing locally
                for (Object aEntries : x.getEntries()) {
                    ResourceFile entry = (ResourceFile) aEntries;

                    if (prefix != null) {
                        entry = new ResourceFile(prefix + entry.getName(), entry.getSize());
                    }

                    ResourceFile match = findMatchingFile(current, entry);
                    if (match == null) {
                        files.add(x);
                        // Stops at the first missing entry, so each archive is added at most once.
                        break;
                    }
                }
            }
        }

        return files;
    }

    /**
     * Returns the list element equal to y, or the archive in the list that has an entry equal to
     * y. In the second case the archive is returned, not the entry. It returns null if neither is
     * found.
     */
    private ResourceFile findMatchingFile(List list, ResourceFile y) {
        for (Object aRemote : list) {
            ResourceFile x = (ResourceFile) aRemote;
            if (y.equals(x)) {
                return x;
            } else if (x.getEntries() != null) {
                final String prefix = FileUtils.pathDir(x.getName()).length() > 0 ? FileUtils.pathDir(x.getName()) + "/" : null;

                // An entry name with a slash is only looked for in root archives or in archives
                // whose directory it starts with. For example, "sounds/a.ogg" skips archive
                // "models/m.zip" (prefix "models/"). Names without a slash are checked against
                // every archive.
                if (!y.getName().contains("/") || (y.getName().contains("/") && (prefix == null || y.getName().startsWith(prefix)))) {
                    for (Object aEntries : x.getEntries()) {
                        ResourceFile entry = (ResourceFile) aEntries;

                        if (prefix != null) {
                            entry = new ResourceFile(prefix + entry.getName(), entry.getSize());
                        }

                        if (y.equals(entry)) {
                            return x;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Enqueues at most one file per call, and does nothing once the queue is empty. For example,
     * the name "textures/sea.png" becomes <base>/resources_zip/<version>/textures/sea.png, while a
     * root file has no directory part. The connection is passed on to the handler so that the next
     * file can be requested through it.
     */
    void downloadNextFile(ServerConnection request) {
        final ResourceFile e = (ResourceFile) downloadQueue.poll();

        if (e != null) {
            final String baseUrl = ServerConnection.getBaseUrl() + "/resources_zip/" + resourceVersion + "/";
            final StringBuilder fileName = new StringBuilder(FileUtils.nameFile(e.getName()));
            final StringBuilder fileDir = new StringBuilder(FileUtils.pathDir(e.getName()));
            final StringBuilder url = new StringBuilder();

            if (fileDir.length() == 0) {
                url.append(baseUrl).append(fileName);
            } else{
                url.append(baseUrl).append(fileDir).append("/").append(fileName);
            }

            request.enqueue(new ServerRequest(
                    url.toString(),
                    new ResourceDownloadHandler(this, fileDir, fileName, url, request))
            );
        }
    }

    /**
     * Copies in 4 KB chunks until read returns 0 or less. Each chunk is reported to updateProgress
     * right away, and the total number of bytes copied is returned.
     */
    int copyStream(InputStream is, OutputStream os) throws IOException {
        final byte[] buffer = new byte[4096];
        int received = 0;

        while (true) {
            final int read = is.read(buffer);
            if (read <= 0) {
                break;
            }

            os.write(buffer, 0, read);
            received += read;

            updateProgress(read);
        }

        return received;
    }

    /**
     * Adds this round's sizes to totalSize. The label shows whole kilobytes, so 2,500,000 bytes
     * appears as 2441 Kb. When the sizes add up to 0, the loading screen is posted at once, but
     * the queue is still filled and the first file requested.
     */
    void startDownload(ArrayList pendingList) {
        showMessageRes(R.string.please_wait);

        for (Object aPendingList : pendingList) {
            totalSize += ((ResourceFile) aPendingList).getSize();
        }

        sizeSuffix = new StringBuilder(" Kb/").append(String.valueOf(totalSize / 1024)).append(" Kb");
        remainingSize = totalSize;

        if (remainingSize == 0) {
            runOnUiThread(new ShowLoadingScreenTask(this));
        }

        totalCount = pendingList.size();
        // A new counter for every round, so counts left over from an earlier round cannot end this
        // one early.
        downloadedCount = new AtomicInteger(0);

        // Replaces whatever was left in the queue, then starts the first file. Later files are
        // taken from the same queue.
        downloadQueue.clear();
        downloadQueue.addAll(pendingList);

        downloadNextFile(requestManager);
    }

    /**
     * Called on the download thread; the view update is posted to the UI thread.
     */
    private void updateProgress(int received) {
        remainingSize -= received;

        if (totalSize != 0) {
            // Widens to long before multiplying by 100, because, for example, 25,000,000 bytes
            // done times 100 would pass the int limit of 2,147,483,647. With a 30,000,000-byte
            // total that gives 83. An empty round reports 100.
            progressPercent = (int) ((long) (totalSize - remainingSize) * 100 / totalSize);
        } else {
            progressPercent = 100;
        }

        progressText = String.valueOf((totalSize - remainingSize) / 1024) + sizeSuffix.toString();

        runOnUiThread(new UpdateProgressBarTask(this));
    }

    /**
     * Does nothing until every queued file is counted. It then rescans the folder and compares it
     * with the listing again: if nothing is missing, the loading screen is shown; otherwise a
     * fresh round starts with totalSize reset. Rounds repeat until the local files match the
     * listing.
     */
    final void checkDownloadComplete() {
        if (downloadedCount.get() == totalCount) {
            final String path = FileUtils.createExternalDir(this, "resources").toString();
            ArrayList<ResourceFile> contents = FileUtils.listArray(path);

            ArrayList forDownload = this.computeFilesToDownload(contents, remoteResources);
            if (forDownload.isEmpty()) {
                runOnUiThread(new ShowLoadingScreenAfterReset(this));
            } else {
                totalSize = 0;
                startDownload(forDownload);
            }
        }
    }

    /**
     * Tells the player the client version is wrong and offers a store link. The close button only
     * dismisses the dialog; the link is handled by StoreLinkListener.
     */
    protected void showUpdateDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setTitle(null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_update_dialog);
        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.close).setOnClickListener(ocl);

        TextView header = (TextView) dialog.findViewById(R.id.simple_update_dialog_header);

        header.setText(getResources().getString(R.string.wrongVersion));

        TextView text = (TextView) dialog.findViewById(R.id.resource1_name);
        text.setText("play.google.com");

        View.OnClickListener listener = new StoreLinkListener(this);

        dialog.findViewById(R.id.resource1).setOnClickListener(listener);

        dialog.show();
    }

    /**
     * Shows the spinner, then sends the email together with the app's integer version from
     * resources. The device ID is added only when the telephony service reports one.
     */
    void remindPassword(String mail) {
        setLoading(true);
        ClientRemindPasswordRequest request = new ClientRemindPasswordRequest();
        request.setEmail(mail);

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (tm != null && tm.getDeviceId() != null) {
            final String imei = tm.getDeviceId();

            request.setImei(imei);
        }

        request.setVersion(getResources().getInteger(R.integer.version));

        requestManager.enqueue(new ServerRequest(
                ServerConnection.remindPasswordUrl,
                request,
                ClientRemindPasswordResponse.class,
                new RemindPasswordCallback(this)
        ));
    }

    @Override
    public void onClick(View view) {
        if (enterButton == view) {
            // Input is trimmed first, so spaces do not count. A login under 3 characters or a
            // password under 5 (for example "ab" with any password) shows the error instead of
            // sending a request.
            String enteredLogin = loginEditText.getText().toString().trim();
            String enteredPassword = passwordEditText.getText().toString().trim();

            if (enteredLogin.length() < 3 || enteredPassword.length() < 5) {
                runOnUiThread(new ShowLoginErrorRunnable(this));
            } else {
                setLoading(true);

                AuthRequest auth = new AuthRequest();
                auth.setAuthType(AuthType.LOGIN);

                fillAuthRequest(auth, enteredLogin, enteredPassword);

                sendAuthRequest(auth);
            }
        } else if (playButton == view) {
            setLoading(true);

            AuthRequest auth = new AuthRequest();

            // Only when both saved values are missing or empty does the play button ask for an
            // automatic login; otherwise it logs in with the saved pair.
            if ((login == null || login.length() == 0) && (password == null || password.length() == 0)) {
                auth.setAuthType(AuthType.AUTO_LOGIN);
            } else {
                auth.setAuthType(AuthType.LOGIN);
            }

            fillAuthRequest(auth, login, password);

            sendAuthRequest(auth);
        } else if (useAccountButton == view) {
            // Swaps the play view for the login form and disables the button; onBackPressed
            // reverses all of these changes.
            useAccountButton.setEnabled(false);
            authView.setVisibility(View.VISIBLE);
            newAccountText.setVisibility(View.VISIBLE);
            forgotPasswordText.setVisibility(View.VISIBLE);
            enterView.setVisibility(View.GONE);

            loginEditText.setText(login);
            loginEditText.requestFocus();

            passwordEditText.setText(password);
        }
    }

    /**
     * The auth type must be set before calling, because the switch below reads it and a null type
     * would throw. A LOGIN request carries the latest local market data version, while AUTO_LOGIN
     * wipes the cached market data.
     */
    final void fillAuthRequest(AuthRequest auth, String enteredLogin, String enteredPassword) {
        auth.setVersion(getResources().getInteger(R.integer.version));

        auth.setMail(accountMail);

        auth.setGpuRenderer(CheckActivity.getGpuRenderer());
        auth.setLogin(enteredLogin);
        auth.setPassword(enteredPassword);

        String uid;

        AuthType type = auth.getAuthType();

        switch (type) {
            case LOGIN:
                auth.setModifiedTime(new MarketDataManager().getLatestVersion());
                break;
            case AUTO_LOGIN:
                new MarketDataManager().clearAll();

                break;
        }

        // The uid is generated once, saved, and then reused on every later request from this
        // install.
        if ((uid = prefs.getString("uid", null)) == null) {
            uid = ClientUtils.generateUID();

            PreferencesHelper.putValue("uid", uid);
        }

        auth.setUid(uid);

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Device ID, phone number, SIM country and operator are added only when a device ID is
        // available.
        if (tm != null && tm.getDeviceId() != null) {
            final String imei = tm.getDeviceId();
            final String phoneNumber = tm.getLine1Number();

            auth.setImei(imei);
            auth.setPhone(phoneNumber);

            auth.setSimCountry(tm.getSimCountryIso());
            auth.setOperatorName(tm.getSimOperatorName());
        }

        auth.setAndroid(Build.VERSION.RELEASE);
        auth.setModel(Build.MODEL);

        java.util.Locale locale = java.util.Locale.getDefault();

        if (locale != null) {
            auth.setLanguage(locale.getLanguage());
        }

        final String referrer = prefs.getString("referrer", null);
        auth.setReferrer(referrer);

        String regId = null;

        // checkDevice and checkManifest throw when push messaging is unavailable; the exception is
        // logged and the request goes out without a GCM ID. register works asynchronously, so the
        // ID read straight after it can still be empty.
        try {
            GCMRegistrar.checkDevice(this);
            GCMRegistrar.checkManifest(this);

            regId = GCMRegistrar.getRegistrationId(this);

            if (regId.equals("")) {
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

                regId = GCMRegistrar.getRegistrationId(this);
            }

            auth.setGcmID(regId);
        } catch (Exception e) {
            Logger.error("Init GCM", e, false);
        }

        // without a push registration the polling notification service is used instead
        if (regId == null || regId.equals("")) {
            startService(new Intent(this, NotificationService.class));
        } else {
            stopService(new Intent(this, NotificationService.class));
        }
    }

    /**
     * The callback keeps the original request, so the response handler knows which auth type was
     * sent.
     */
    void sendAuthRequest(AuthRequest auth) {
        requestManager.enqueue(new ServerRequest(
                ServerConnection.authUrl,
                auth,
                AuthResponse.class,
                new AuthCallback(this, auth)
        ));
    }

    public void onTestResponse(TestResponse response) {

    }

    @Override
    public void onError(ErrorResponse response) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers this activity as the app's current one each time it comes to the front.
        PiratesFightApp.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        PiratesFightApp.getInstance().getPopupManager().hideHint();
    }


    @Override
    public void onBackPressed() {
        // Back first closes the login form and brings back the play view; only from the play view
        // does it ask for confirmation to exit.
        if (authView.isShown()) {
            authView.setVisibility(View.GONE);
            newAccountText.setVisibility(View.GONE);
            forgotPasswordText.setVisibility(View.GONE);
            enterView.setVisibility(View.VISIBLE);
            useAccountButton.setEnabled(true);
        } else {
            final Dialog dialog = new Dialog(this, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);

            View.OnClickListener ocl = new StartDialogDismissListener(this, dialog);

            dialog.findViewById(R.id.close).setOnClickListener(ocl);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(R.string.closeApplication);

            dialog.findViewById(R.id.yes).setOnClickListener(new ExitAppClickListener(this));
            dialog.findViewById(R.id.no).setOnClickListener(new ExitAppNoListener(this, dialog));

            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending refresh, so it cannot run against views of a destroyed activity.
        handler.removeCallbacks(updateRunnable);

        super.onDestroy();
    }

    /**
     * Writes null for each of the four tutorial keys through PreferencesHelper.
     */
    final void clearTutorialFlags() {
        PreferencesHelper.putValue("tutorialShipInfo", null);
        PreferencesHelper.putValue("tutorialShipyard", null);
        PreferencesHelper.putValue("tutorialTabBankFinished", null);
        PreferencesHelper.putValue("tutorialTabSocialFinished", null);
    }

    /**
     * Players with no client data yet, or still at level 1, get one of six beginner hints;
     * everyone else gets one of 29 general hints. nextInt(29) gives 0 to 28, and case n maps to
     * hint n+1, so 28 gives hint29. If a case were ever missing, the result would be an empty
     * string.
     */
    private String randomHint() {
        String hint = "";
        ClientData clientData = PiratesFightApp.getInstance().getClientData();

        if (clientData != null && clientData.getLevel() != 1) {
            int pos = random.nextInt(29);

            switch (pos) {
                case 0:
                    hint = getResources().getString(R.string.hint1);
                    break;
                case 1:
                    hint = getResources().getString(R.string.hint2);
                    break;
                case 2:
                    hint = getResources().getString(R.string.hint3);
                    break;
                case 3:
                    hint = getResources().getString(R.string.hint4);
                    break;
                case 4:
                    hint = getResources().getString(R.string.hint5);
                    break;
                case 5:
                    hint = getResources().getString(R.string.hint6);
                    break;
                case 6:
                    hint = getResources().getString(R.string.hint7);
                    break;
                case 7:
                    hint = getResources().getString(R.string.hint8);
                    break;
                case 8:
                    hint = getResources().getString(R.string.hint9);
                    break;
                case 9:
                    hint = getResources().getString(R.string.hint10);
                    break;
                case 10:
                    hint = getResources().getString(R.string.hint11);
                    break;
                case 11:
                    hint = getResources().getString(R.string.hint12);
                    break;
                case 12:
                    hint = getResources().getString(R.string.hint13);
                    break;
                case 13:
                    hint = getResources().getString(R.string.hint14);
                    break;
                case 14:
                    hint = getResources().getString(R.string.hint15);
                    break;
                case 15:
                    hint = getResources().getString(R.string.hint16);
                    break;
                case 16:
                    hint = getResources().getString(R.string.hint17);
                    break;
                case 17:
                    hint = getResources().getString(R.string.hint18);
                    break;
                case 18:
                    hint = getResources().getString(R.string.hint19);
                    break;
                case 19:
                    hint = getResources().getString(R.string.hint20);
                    break;
                case 20:
                    hint = getResources().getString(R.string.hint21);
                    break;
                case 21:
                    hint = getResources().getString(R.string.hint22);
                    break;
                case 22:
                    hint = getResources().getString(R.string.hint23);
                    break;
                case 23:
                    hint = getResources().getString(R.string.hint24);
                    break;
                case 24:
                    hint = getResources().getString(R.string.hint25);
                    break;
                case 25:
                    hint = getResources().getString(R.string.hint26);
                    break;
                case 26:
                    hint = getResources().getString(R.string.hint27);
                    break;
                case 27:
                    hint = getResources().getString(R.string.hint28);
                    break;
                case 28:
                    hint = getResources().getString(R.string.hint29);
                    break;
            }
        } else {
            int pos = random.nextInt(6);

            switch (pos) {
                case 0:
                    hint = getResources().getString(R.string.hint1_level1);
                    break;
                case 1:
                    hint = getResources().getString(R.string.hint2_level1);
                    break;
                case 2:
                    hint = getResources().getString(R.string.hint3_level1);
                    break;
                case 3:
                    hint = getResources().getString(R.string.hint4_level1);
                    break;
                case 4:
                    hint = getResources().getString(R.string.hint5_level1);
                    break;
                case 5:
                    hint = getResources().getString(R.string.hint6_level1);
                    break;
            }
        }

        return hint;
    }

    /**
     * Converts the armor, sail, ship and cannon lists into UniversalGoods tagged with their
     * GoodsType and stores each category with its own setGoods call. Each category gets a fresh
     * list, and a null list in the response is skipped.
     */
    void updateMarketData(AuthResponse response) {
        MarketDataManager dataManager = new MarketDataManager();

        List<ArmorGoods> armorGoodsList = response.getArmorGoodsList();

        List<UniversalGoods> goods = new ArrayList<UniversalGoods>();

        //armors
        if (armorGoodsList != null) {
            for (ArmorGoods armorGood : armorGoodsList) {
                UniversalGoods g = new UniversalGoods();

                g.setId(armorGood.getId());
                g.setGoodsType(GoodsType.ARMORS);

                g.setActive(armorGood.isActive());
                g.setArmoring(armorGood.getArmoring());
                g.setBoardingHit(armorGood.getmBoarding());
                g.setChargeTime(armorGood.getmChargeTime());
                g.setCoinCost(armorGood.getCoinCost());
                g.setDescription(armorGood.getDescription());
                g.setEuroCost(armorGood.getEuroCost());
                g.setFlexibility(armorGood.getmFlexibility());
                g.setHits(armorGood.getHits());
                g.setMaxSpeed(armorGood.getmSpeed());
                g.setMaxHealth(armorGood.getmHealth());
                g.setModel(armorGood.getPathModel());
                g.setPictureId(armorGood.getPictureId());
                g.setRange(armorGood.getmRange());
                g.setShipID(armorGood.getShipID());
                g.setShipLevel(armorGood.getShipLevel());
                g.setShipType(armorGood.getShipType());
                g.setTitle(armorGood.getTitle());
                g.setVisionRadius(armorGood.getmVisibleRadius());
                g.setModifiedTime(armorGood.getModifiedTime());
                g.setDefaultGood(armorGood.getDefaultGood());

                goods.add(g);
            }

            dataManager.setGoods(goods);
        }

        //sails
        List<SailGoods> sailGoodsList = response.getSailGoodsList();

        goods = new ArrayList<UniversalGoods>();

        if (sailGoodsList != null) {
            for (SailGoods sailGood : sailGoodsList) {
                UniversalGoods g = new UniversalGoods();

                g.setId(sailGood.getId());
                g.setActive(sailGood.isActive());

                g.setGoodsType(GoodsType.SAILS);

                g.setEuroCost(sailGood.getEuroCost());
                g.setCoinCost(sailGood.getCoinCost());
                g.setTitle(sailGood.getTitle());
                g.setDescription(sailGood.getDescription());
                g.setPictureId(sailGood.getPictureId());
                g.setPurchased(sailGood.isPurchased());
                g.setHits(sailGood.getHits());
                g.setShipType(sailGood.getShipType());
                g.setShipLevel(sailGood.getShipLevel());
                g.setModel(sailGood.getPathModel());
                g.setTexture1(sailGood.getTexture());
                g.setShipID(sailGood.getShipID());

                g.setMaxHealth(sailGood.getmHealth());
                g.setMaxSpeed(sailGood.getmSpeed());
                g.setArmoring(sailGood.getmArmoring());
                g.setBoardingHit(sailGood.getmBoarding());
                g.setChargeTime(sailGood.getmChargeTime());
                g.setFlexibility(sailGood.getmFlexibility());
                g.setRange(sailGood.getmRange());
                g.setVisionRadius(sailGood.getmVisibleRadius());
                g.setModifiedTime(sailGood.getModifiedTime());
                g.setDefaultGood(sailGood.getDefaultGood());

                goods.add(g);
            }

            dataManager.setGoods(goods);
        }

        //ships
        List<ShipGoods> shipGoods = response.getShipGoodsList();

        goods = new ArrayList<UniversalGoods>();

        if (shipGoods != null) {
            for (ShipGoods shipGood : shipGoods) {
                UniversalGoods g = new UniversalGoods();

                // For ships, the magic list is also stored under the ship's id, and only when the
                // response includes one.
                if (shipGood.getMagicToShipList() != null) {
                    dataManager.setMagicToShipsById(shipGood.getId(), shipGood.getMagicToShipList());
                }

                g.setId(shipGood.getId());
                g.setActive(shipGood.isActive());
                g.setGoodsType(GoodsType.SHIPS);

                g.setEuroCost(shipGood.getEuroCost());
                g.setCoinCost(shipGood.getCoinCost());
                g.setTitle(shipGood.getTitle());
                g.setDescription(shipGood.getDescription());
                g.setPictureId(shipGood.getPictureId());
                g.setPurchased(shipGood.isPurchased());
                g.setModel(shipGood.getPathModel());
                g.setShipLevel(shipGood.getLevel());
                g.setMaxCannonBoard(shipGood.getMaxCannonBoard());
                g.setMaxCannonBow(shipGood.getMaxCannonBow());
                g.setMaxCannonFodder(shipGood.getMaxCannonFodder());
                g.setMaxSpeed(shipGood.getMaxSpeed());
                g.setMaxHealth(shipGood.getMaxHealth());
                g.setShipType(shipGood.getShipType());
                g.setFlexibility(shipGood.getFlexibility());
                g.setFlagModel(shipGood.getFlag());
                g.setBoardingHit(shipGood.getBoardingHit());
                g.setModifiedTime(shipGood.getModifiedTime());

                goods.add(g);
            }

            dataManager.setGoods(goods);
        }

        //cannon
        List<CannonGoods> cannonGoods = response.getCannonGoodsList();

        goods = new ArrayList<UniversalGoods>();

        if (cannonGoods != null) {
            for (CannonGoods cannonGood : cannonGoods) {
                UniversalGoods g = new UniversalGoods();

                g.setId(cannonGood.getId());
                g.setActive(cannonGood.isActive());
                g.setGoodsType(GoodsType.CANNONS);

                g.setEuroCost(cannonGood.getEuroCost());
                g.setCoinCost(cannonGood.getCoinCost());
                g.setTitle(cannonGood.getTitle());
                g.setDescription(cannonGood.getDescription());
                g.setPictureId(cannonGood.getPictureId());
                g.setPurchased(cannonGood.isPurchased());
                g.setRange(cannonGood.getRange());
                g.setChargeTime(cannonGood.getChargeTime());
                g.setCount(cannonGood.getCount());
                g.setCannonType(cannonGood.getCannonType());
                g.setDamage(cannonGood.getDamage());
                g.setShipType(cannonGood.getShipType());
                g.setShipLevel(cannonGood.getShipLevel());
                g.setModel(cannonGood.getPathModel());
                g.setShipID(cannonGood.getShipID());
                // Missing angles are stored as 0, because the response getters can return null.
                g.setStartAngle(cannonGood.getStartAngle() == null ? 0 : cannonGood.getStartAngle());
                g.setEndAngle(cannonGood.getEndAngle() == null ? 0 : cannonGood.getEndAngle());

                g.setMaxHealth(cannonGood.getmHealth());
                g.setMaxSpeed(cannonGood.getmSpeed());
                g.setArmoring(cannonGood.getmArmoring());
                g.setBoardingHit(cannonGood.getmBoarding());
                g.setChargeTime(cannonGood.getChargeTime());
                g.setFlexibility(cannonGood.getmFlexibility());
                g.setRange(cannonGood.getRange());
                g.setVisionRadius(cannonGood.getmVisibleRadius());
                g.setModifiedTime(cannonGood.getModifiedTime());
                g.setDefaultGood(cannonGood.getDefaultGood());
                g.setArmorPiercing(cannonGood.getArmorPiercing());
                g.setMinSpreadAngle(cannonGood.getMinSpreadAngle());
                g.setMaxSpreadAngle(cannonGood.getMaxSpreadAngle());
                g.setMinVerticalAngle(cannonGood.getMinVerticalAngle());
                g.setMaxVerticalAngle(cannonGood.getMaxVerticalAngle());
                g.setReductionSpeed(cannonGood.getReductionSpeed());

                goods.add(g);
            }

            dataManager.setGoods(goods);
        }

        // The remaining four categories are passed on unchanged, each only if the response
        // includes it.
        if (response.getCannonBallGoodsList() != null) {
            dataManager.setCannonBallGoods(response.getCannonBallGoodsList());
        }

        if (response.getMagicGoodsList() != null) {
            dataManager.setMagicGoods(response.getMagicGoodsList());
        }

        if (response.getPirateGoodsList() != null) {
            dataManager.setPirateGoods(response.getPirateGoodsList());
        }

        if (response.getMoneyGoodsList() != null) {
            dataManager.setMoneyGoods(response.getMoneyGoodsList());
        }
    }

    final void showBonusDialog(AuthType startType, AuthResponse response) {
        List<InformationMessage> messageList = response.getInformationMessages();

        // Resets the saved first location to NONE before the dialog opens.
        PreferencesHelper.putValue("firstLocation", BattleState.NONE.name());

        final Dialog dialog = new Dialog(this, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_bonus_dialog);

        View.OnClickListener ocl = new AuthRetryClickListener(this, startType, response, dialog);

        dialog.findViewById(R.id.close).setOnClickListener(ocl);

        TextView text1 = (TextView) dialog.findViewById(R.id.simple_dialog_text1);

        TextView text2 = (TextView) dialog.findViewById(R.id.simple_dialog_text2);

        View layout2 = dialog.findViewById(R.id.secondMessageLayout);

        final String message = messageList.get(0).getMessage();

        // a "<snd:...ogg>" tag in the message names a sound to play
        if (message.contains("<snd")) {
            try {
                String local = "<snd:";

                SoundController c = SoundManager.getInstance();
                c.init(this);
                c.setVolume(1);

                // Takes the text from just after "<snd:" up to the character before ">". For
                // example, "<snd:horn.ogg>" yields "horn.ogg". Any parse or playback failure is
                // logged, and the dialog is shown anyway.
                String file = message.substring(message.indexOf(local) + local.length(), message.indexOf("ogg>") + "ogg>".length() - 1);

                c.playEffect(SoundLoader.load(file), 1);
            } catch (Exception e) {
                Logger.error("Bad sound parse " + message, e);
            }
        }

        if (messageList.size() > 0) {
            // Messages are rendered as HTML, with images resolved by HtmlImageGetter. A second
            // message also makes its layout visible.
            text1.setText(Html.fromHtml(messageList.get(0).getMessage(), new HtmlImageGetter(this), null));
        }

        if (messageList.size() > 1) {
            text2.setText(Html.fromHtml(messageList.get(1).getMessage(), new HtmlImageGetter(this), null));

            layout2.setVisibility(View.VISIBLE);
        }

        // Confirming or cancelling the dialog each hand the auth type and response to their own
        // listener.
        dialog.findViewById(R.id.yes).setOnClickListener(new AuthDialogConfirmListener(this, dialog, startType, response));
        dialog.setOnCancelListener(new AuthDialogCancelListener(this, dialog, startType, response));

        // Skips showing the dialog when the activity is already closing, since its window would no
        // longer be valid.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens the main screen with CLEAR_TOP and passes along the location IDs and host when the
     * response has them, plus an autoLogin flag for automatic logins. finish then removes this
     * screen, so Back does not return to it.
     */
    void openMainActivity(AuthType startType, AuthResponse response) {
        Intent intent = new Intent(this, TabsMainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (response.getLocationID() != null) {
            intent.putExtra("locationID", response.getLocationID());
        }

        if (response.getBaseLocationID() != null) {
            intent.putExtra("baseLocationID", response.getBaseLocationID());
        }

        if (response.getHost() != null) {
            intent.putExtra("host", response.getHost());
        }

        if (startType == AuthType.AUTO_LOGIN) {
            intent.putExtra("autoLogin", true);
        }

        startActivity(intent);

        finish();
    }

    /**
     * Shows or hides the request spinner and starts or stops its animation. It touches views, so
     * it must be called on the UI thread.
     */
    public void setLoading(boolean show) {
        if (show) {
            responseProgressLayout.setVisibility(View.VISIBLE);
            responseProgressDrawable.start();
        } else {
            responseProgressLayout.setVisibility(View.GONE);
            responseProgressDrawable.stop();
        }
    }
}
