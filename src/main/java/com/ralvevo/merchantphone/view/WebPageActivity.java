/*
 * Shows one web page in a WebView whose title and URL come from the launching Intent's extras. The
 * title bar's back arrow and the Back key step back through the WebView history before closing the
 * screen, and a progress bar tracks loading. initData loads mPageUrl into the view found in
 * initView, so the extras and the view must both be in place before it runs. The WebView is paused
 * and resumed with the activity, then detached and destroyed at the end.
 */
package com.ralvevo.merchantphone.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;

public class WebPageActivity extends BaseActivity {

    private LinearLayout mLlBackArrow;
    private TextView mTvBackTitle;
    private String mPageUrl;
    private String mPageTitle;
    private LinearLayout mLlWebPageRootLayout;
    private WebView mWvWebPageContent;
    private ProgressBar mPbWebPageProgress;

    @Override
    public void initActivity() {
        initPageData();
        titleBar(mPageTitle);
        changeStatusIconColor(true);
    }

    @Override
    public void titleBar(String pageTitle) {
        // The listener reads mWvWebPageContent only when clicked, so the WebView just has to exist
        // by then.
        mLlBackArrow = findViewById(R.id.ll_back_arrow);
        mTvBackTitle = findViewById(R.id.tv_back_title);
        mTvBackTitle.setText(pageTitle);
        mLlBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();

                // Always true here, since the listener is attached only to ll_back_arrow.
                if (id == R.id.ll_back_arrow) {
                    if (mWvWebPageContent.canGoBack()) {
                        mWvWebPageContent.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void titleBar(int pageTitle) {
        // Resolves a string resource to text and reuses the String overload.
        titleBar(getResources().getString(pageTitle));
    }

    private void initPageData() {
        Intent intent = getIntent();

        // The keys must match those the launching code puts into the Intent; an absent extra
        // yields null.
        mPageTitle = intent.getStringExtra("webPageTitle");
        mPageUrl = intent.getStringExtra("webPageUrl");
    }

    @Override
    protected void initView() {
        mLlWebPageRootLayout = findViewById(R.id.ll_web_page_root_layout);
        mWvWebPageContent = findViewById(R.id.wv_web_page_content);
        mPbWebPageProgress = findViewById(R.id.pb_web_page_progress);
    }

    @Override
    protected void initListener() {
        mWvWebPageContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps every followed link inside this WebView
                // instead of handing it to another app.
                mWvWebPageContent.loadUrl(url);

                return true;
            }
        });

        // Cache and history are cleared before the first load, so nothing from an earlier page is
        // reused or reachable by going back.
        mWvWebPageContent.clearCache(true);
        mWvWebPageContent.clearHistory();
        // The bar is shown from the start; onProgressChanged hides it once loading reaches 100.
        mPbWebPageProgress.setVisibility(View.VISIBLE);
        setWebView();
    }

    private void setWebView() {
        WebSettings settings = mWvWebPageContent.getSettings();
        // Pages render with scripts disabled.
        settings.setJavaScriptEnabled(false);
        // Together with overview mode, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);// 缩放按钮不显示
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        mWvWebPageContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // For example, progress 40 shows the bar at 40 and 100 hides it. The next page's
                // early progress shows it again.
                if (progress < 100) {
                    mPbWebPageProgress.setVisibility(View.VISIBLE);
                    mPbWebPageProgress.setProgress(progress);
                } else {
                    mPbWebPageProgress.setVisibility(View.GONE);
                }
            }
        });

        mWvWebPageContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void initData() {
        mWvWebPageContent.loadUrl(mPageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mWvWebPageContent.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so they are kept
        // paired across onResume and onPause.
        mWvWebPageContent.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mWvWebPageContent.onPause();
        mWvWebPageContent.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detached from its parent before destroy, so the destroyed view is not left in the
        // layout.
        mLlWebPageRootLayout.removeView(mWvWebPageContent);
        mWvWebPageContent.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only on the first page does the default handling
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvWebPageContent.canGoBack()) {
            mWvWebPageContent.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
