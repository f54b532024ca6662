/*
 * Base class for click handling that opens an ad's landing URL either in a browser-type app or in
 * the com.android.vending store app, reporting the click and its outcome through AdReporter,
 * ClickStats and StatsManager. The two open methods share the busy and handedOver flags: busy
 * drops a click that arrives while another is in progress, and handedOver lets one method pass its
 * in-progress, already-reported click to the other once. So an install ad with no resolvable
 * activity is retried in the store, and a failed store launch is retried in a browser, without a
 * loop and without a second click report. The browser and store paths call reset, which clears
 * busy and finished. A lazily built shared HTTP client with fixed timeouts, redirect limit, cookie
 * policy and user agent is also kept here.
 */
package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 本类为处理用户点击事件的抽象类，为Handler.Callback的实现类之一。
 * 本类中定义了公共的http对象。
 */
public abstract class ClickHandler implements Handler.Callback {
    Context context;
    /**
     * Created only when the constructing thread has a Looper, so it can be null.
     */
    protected Handler handler;
    static final String TAG = "ec";

    /**
     * One client shared by every handler instance; it is built and read only under the class lock
     * in getHttpClient.
     */
    private static DefaultHttpClient httpClient;

    //加锁布尔值
    protected volatile boolean busy;
    // Set while one open method hands a click that it has already reported to the other.
    private volatile boolean handedOver;
    //广告点击回调
    public DuClickCallback callback;

    /**
     * finished is read and written only under the instance lock, and reset also clears it.
     */
    public final synchronized boolean isFinished() {
        return finished;
    }

    public final synchronized void setFinished(boolean isFinished) {
        this.finished = isFinished;
    }

    private boolean finished;

    /**
     * Passed with each click report; subclasses may set it, and it defaults to empty.
     */
    protected String source = "";

    ClickHandler(Context context) {
        this.context = context;
        // new Handler(this) throws on a thread without a Looper, so the handler is only made when
        // one exists.
        if (Looper.myLooper() != null) {
            this.handler = new Handler(this);
        }
    }

    /**
     * 触发回调，onPreClick()
     */
    protected final void firePreClick() {
        if (callback != null) {
            callback.onPreClick();
        }
    }

    /**
     * 触发回调，onFinish()
     */
    protected final void fireFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * 点击行为调用，open(ClickAction action, String landingUrl)
     *
     * @param action     点击事件
     * @param landingUrl 点击事件的URL
     */
    protected final void open(ClickAction action, String landingUrl) {
        // Delegates only to the browser path; the store path is reached from there for install ads
        // that nothing resolves.
        openInBrowser(action, landingUrl);
    }

    /**
     * 在浏览器中打开url
     */
    protected final void openInBrowser(ClickAction action, String landingUrl) {
        // Re-entry guard: a click that arrives while busy is ignored, unless openInPlayStore hands
        // it over. A handed-over click is reported once and is not handed back.
        if (busy && !handedOver) {
            return;
        }
        // Records whether this click arrived handed over, then clears the flag at once so the
        // next, unrelated click is not treated as handed over.
        boolean reported = handedOver;
        handedOver = false;
        busy = true;
        //点击广告上报
        if (!reported) {
            AdReporter.reportClick(this.context, action, source);
        }
        // A null URL reports "tct" and frees the handler without launching anything.
        if (landingUrl == null) {
            ClickStats.report(this.context, "tct", action);
            reset();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
        //加载flag
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = this.context.getPackageManager();
        // A null result means no activity handles this VIEW intent at all.
        ResolveInfo defaultInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (defaultInfo != null) {
            String browserPackageName = null;
            //查询意图活动
            List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Takes the first resolved activity that is the ad's own package for an install ad, or
            // any package from getBrowserPackages; e.g. for a list [x.viewer, some.browser],
            // some.browser is chosen if it appears in that browser list.
            for (ResolveInfo actInfo : resolvedActivities) {
                String pkgName = actInfo.activityInfo.packageName;
                if (action.isInstallAd()
                        && TextUtils.equals(pkgName, action.packageName)) {
                    browserPackageName = pkgName;
                    break;
                }
                List<String> supportBrowsers = ConnectionUtils.getBrowserPackages(this.context);
                for (String supportb : supportBrowsers) {
                    if (supportb.equals(pkgName)) {
                        browserPackageName = supportb;
                        break;
                    }
                }
                if (browserPackageName != null) {
                    break;
                }
            }
            if (browserPackageName == null) {
                // Fall back to the first matching activity
                browserPackageName = resolvedActivities.get(0).activityInfo.packageName;
            }
            // Fixing the package makes the chosen app open the URL directly instead of showing a
            // chooser.
            intent.setPackage(browserPackageName);
            this.context.startActivity(intent);
            //广告状态变化管理者
            StatsManager.getInstance(this.context).onAdClicked(action);
            // "tctb" marks a browser launch, as "tctp" marks a store launch and "tct" marks no
            // launch.
            ClickStats.report(this.context, "tctb", action);
        } else if (action.isInstallAd() && !reported) {
            // Lets openInPlayStore's own busy check accept this hand-off.
            handedOver = true;
            //浏览商店
            openInPlayStore(action, "https://play.google.com/store/apps/details");
        } else {
            ClickStats.report(this.context, "tct", action);
        }
        // Clears busy and finished; when the store path ran above it has already reset, and this
        // runs a second time.
        reset();
    }

    /**
     * 在市场中打开
     */
    protected final void openInPlayStore(ClickAction action, String landingUrl) {
        // Same re-entry guard and handover handling as openInBrowser.
        if (busy && !handedOver) {
            return;
        }
        boolean reported = handedOver;
        handedOver = false;
        busy = true;
        //广告点击上报
        if (!reported) {
            AdReporter.reportClick(this.context, action, source);
        }
        // Starts as the given URL, so if the rewriting below throws, the store is opened with the
        // unmodified URL.
        Uri marketUri = Uri.parse(landingUrl);
        try {
            // 确保url带有广告包名作为id参数，并指向应用详情页

            String packageName = action.packageName;
            Uri oldUri = Uri.parse(landingUrl);
            String oldId = oldUri.getQueryParameter("id");
            int i = landingUrl.indexOf("id=");
            Uri uri = oldUri;
            // A non-empty id parameter, or an empty one ("id=" after the first character), means
            // the URL already names an app; an "id=" inside another parameter's name does not.
            // It is rewritten only when it names a package other than the ad's, e.g.
            // "...details?id=a.b" with package "c.d" becomes "...details?id=c.d".
            if (!TextUtils.isEmpty(oldId) || (i > 0 && oldId != null)) {
                if (!TextUtils.isEmpty(packageName)) {
                    if (!oldId.equals(packageName)) {
                        // Replaces each "id=" match up to the next "&" with the ad's package name.
                        String market = landingUrl.replaceAll("(id=[^&]*)", "id=" + packageName);
                        uri = Uri.parse(market);
                    } else {
                        uri = oldUri;
                    }
                } else {
                    uri = oldUri;
                }
            } else {
                StringBuilder builder = new StringBuilder(landingUrl);
                if (oldUri.getQueryParameterNames().size() <= 0) {
                    builder.append("?id=").append(packageName);
                } else if (landingUrl.endsWith("?")) {
                    builder.append("id=").append(packageName);
                } else if (landingUrl.endsWith("&")) {
                    builder.append("id=").append(packageName);
                } else {
                    builder.append("&id=").append(packageName);
                }
                uri = Uri.parse(builder.toString());
            }

            String tempLanding = uri.toString();
            if (tempLanding.startsWith("http://play.google.com") || tempLanding.startsWith("https://play.google.com")) {
                if (tempLanding.contains("?")) {
                    String[] gpTemp = tempLanding.split("\\?");
                    if (!gpTemp[0].endsWith("play.google.com/store/apps/details")) {
                        gpTemp[0] = "https://play.google.com/store/apps/details";
                        tempLanding = gpTemp[0] + "?" + gpTemp[1];
                    }
                } else {
                    tempLanding = "https://play.google.com/store/apps/details?id=" + packageName;
                }
            }

            marketUri = Uri.parse(tempLanding);
        } catch (Exception e) {
            //上报异常后继续使用原地址
            StringBuilder sb = new StringBuilder();
            sb.append(e.getMessage());
            for (StackTraceElement s : e.getStackTrace()) {
                sb.append(",").append(s);
            }
            ClickStats.reportError(this.context, action, sb.toString());
        }
        //处理完有效的url打开市场
        AdReporter.reportPlayStoreOpen(this.context, action, landingUrl, marketUri.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //只打开google play
        intent.setPackage("com.android.vending");
        try {
            // If com.android.vending is missing or refuses the intent, startActivity throws and
            // the catch below runs.
            this.context.startActivity(intent);
            //广告进行状态管理
            StatsManager.getInstance(this.context).onAdClicked(action);
            ClickStats.report(this.context, "tctp", action);
        } catch (Exception e) {
            // Handed over so that openInBrowser runs, unless it handed this click over itself. It
            // receives the original landingUrl, not the rewritten one.
            if (!reported) {
                handedOver = true;
                //失败的话就在浏览器里面加载
                openInBrowser(action, landingUrl);
            }
        }
        // Runs even after a handover to openInBrowser, which has already reset by then.
        reset();
    }

    /**
     * 判断是不是市场的url
     */
    public static boolean isMarketUrl(String url) {
        // Null, empty or whitespace-only URLs are not market URLs.
        if (url == null || url.trim().length() == 0) {
            return false;
        }
        return url.startsWith("http://market.android.com") ||
                url.startsWith("https://market.android.com") ||
                url.startsWith("https://play.google.com") ||
                url.startsWith("http://play.google.com") ||
                url.startsWith("market://");
    }

    /**
     * 获取httpclient
     */
    synchronized static DefaultHttpClient getHttpClient() {
        // Built on the first call and reused afterwards; the static synchronization keeps
        // concurrent first calls from building two clients.
        if (httpClient != null) {
            return httpClient;
        }
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        BasicHttpParams params = new BasicHttpParams();
        // A thread-safe connection manager lets the one shared client serve requests from several
        // threads.
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient client = new DefaultHttpClient(connManager, params);
        // 10 seconds to connect and 4 seconds of read inactivity before a timeout.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10 * 1000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 4 * 1000);
        // Follows at most 10 redirects.
        client.getParams().setIntParameter("http.protocol.max-redirects", 10);
        HttpClientParams.setCookiePolicy(client.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
        HttpProtocolParams.setUserAgent(client.getParams(), UserAgentConfig.USER_AGENT);
        // Retries a failed request up to 3 times, including requests that were already sent.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
        httpClient = client;
        return client;
    }

    /**
     * 重置
     */
    public final synchronized void reset() {
        finished = false;
        busy = false;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Handles no messages by default, so returning false lets the Handler process them
        // normally.
        return false;
    }
}
