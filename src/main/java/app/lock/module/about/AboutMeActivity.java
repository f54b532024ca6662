/*
 * Shows the about screen. initViews sends clicks on the email and service rows to onClick, which
 * opens an email chooser or a web page. initData fills in the version label and wires the back
 * button. The layout comes from getLayoutId.
 */
package app.lock.module.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.pp.R;

public class AboutMeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected final void initViews() {
        findViewById(R.id.about_email).setOnClickListener(this);
        findViewById(R.id.about_service).setOnClickListener(this);

    }
    @Override
    protected final void initData() {
        try {
            ((TextView) findViewById(R.id.about_version)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            findViewById(R.id.fl_back).setOnClickListener(new BackClickListener(this));
        } catch (Throwable th) {
            // Failures while reading the version are ignored.
        }
    }
    @Override
    protected final void initListeners() {
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.about_email:
                try {
                    // The message/rfc822 type asks the chooser for apps that send email, and the
                    // recipient array holds one address taken from resources. Any failure to
                    // start, such as no matching app, is swallowed.
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.vivi_email_address)});
                    startActivity(Intent.createChooser(intent, "Send Email"));
                    return;
                } catch (Throwable th) {
                    return;
                }
            case R.id.about_service:
                try {
                    // The page opens in whichever app handles VIEW for this URI, and failures to
                    // start are dropped.
                    Uri uri = Uri.parse("https://terms.example/privacy");
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    startActivity(intent);
                    return;
                } catch (Throwable th) {
                    return;
                }
            default:
                return;
        }
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
