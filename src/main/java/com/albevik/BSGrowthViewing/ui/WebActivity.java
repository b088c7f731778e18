/*
 * Hosts a WebView that opens an address passed in the intent, optionally with a query string built
 * from key and value arrays. start and startWithoutParam pack the "request", "url" and optional
 * "param" extras, handleIntent reads them back into fields, initView sets up the WebView, and
 * initData loads the page. The WebViewClient mostly logs navigation and page events and then
 * leaves loading to the default behaviour. The page title drives the activity title, downloads go
 * to an outside app, and pages can call a WebInteractiveBean exposed to JavaScript. When param is
 * "honour", an options menu item opens PrizeActivity.
 */
package com.albevik.BSGrowthViewing.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.WebInteractiveBean;
import com.albevik.BSGrowthViewing.contract.ClassPlainView;
import com.albevik.BSGrowthViewing.presenter.WebPrasenter;
import com.albevik.BSGrowthViewing.utils.RequestParamUtils;

import java.util.Map;

public class WebActivity extends BaseActivity<ClassPlainView, WebPrasenter> implements ClassPlainView {
    WebView webView;
    String request;
    String url;
    String param;
    private static String mimeApk = "application/vnd.android.package-archive";
    private static String mimePng = "image/png";
    private static String mimeJpg = "image/jpg";
    private static String mimeHtml = "text/html";
    private static String mimeText = "    text/plain";
    private static String mimeCss = "text/css";
    private static String mimeDocx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static String mimeDotx = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    private static String mimePptx = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static String mimeXlsx = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /**
     * Each override logs the URL or request and then returns the superclass result, so navigation
     * and loading behave as if no client were set.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.log(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The WebResourceRequest accessors exist only from API 21, so the URL and header
            // logging runs only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.log(request.getUrl());
                Map<String, String> headers = request.getRequestHeaders();
                LogUtils.log(headers.size() + headers.toString());
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.log(request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.log(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.log(url);
        }
    };
    private static String emptyText = "";

    /**
     * Passes a null param, so no "param" extra is stored and onCreateOptionsMenu adds no commit
     * item.
     */
    public static void startWithoutParam(Context context, String[] key, String[] value, String url) {
        start(context, key, value, url, null);
    }

    /**
     * The query string built from the parallel key and value arrays goes under "request", next to
     * "url". "param" is stored only when it is non-empty, so an empty string arrives in
     * handleIntent as null, the same as no param.
     */
    public static void start(Context context, String[] key, String[] value, String url, String param) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("request", RequestParamUtils.buildQuery(key, value));
        bundle.putString("url", url);
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("param", param);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            request = bundle.getString("request");
            url = bundle.getString("url");
            param = bundle.getString("param");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        webView = (WebView) findView(R.id.webview);
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.setWebViewClient(webViewClient);
        // JavaScript must be on for page scripts to reach the interface that is registered at the
        // end of this method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The wide viewport together with overview mode lays the page out at its declared width
        // and then zooms out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtils.log(title);
                super.onReceivedTitle(view, title);
                setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
            }

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                LogUtils.log(url);
                super.onReceivedTouchIconUrl(view, url, precomposed);
            }
        });
        // Downloads are handed over to an external app
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.log(url + "\n" + userAgent + "\n" + contentDisposition + "\n" + mimetype + "\n" + contentLength);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Page scripts reach this WebInteractiveBean instance through the global name
        // "growthcompass".
        webView.addJavascriptInterface(new WebInteractiveBean(), "growthcompass");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Reads the previous history entry from a copied back/forward list before stepping back, then
     * shows that entry's title. For example, at current index 2 the entry at index 1 gives the
     * title. With no page history left, it falls through to onBackPressed and leaves the screen.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            WebBackForwardList list = webView.copyBackForwardList();
            WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
            webView.goBack();
            if (item != null)
                setTitle(item.getTitle());
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through goBack instead of super, so it walks the page history
        // before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // A null or empty request loads url unchanged. Otherwise the query is joined with "?", so
        // url "page" with request "a=1" loads "page?a=1".
        if (TextUtils.isEmpty(request)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url + "?" + request);
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The commit item is inflated only when a param was passed. Its title is replaced only for
        // "honour" and otherwise stays as set in the menu resource.
        if (param != null) {
            getMenuInflater().inflate(R.menu.menu_commit, menu);
            MenuItem item = menu.findItem(R.id.menu_commit);
            if (param.equals("honour")) {
                item.setTitle("添加获奖");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item is checked against param. For "honour" it opens PrizeActivity with
        // isAdd and isPersion set to true and type set to 1.
        if (param.equals("honour")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdd", true);
            bundle.putBoolean("isPersion", true);
            bundle.putInt("type", 1);
            openActivity(PrizeActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
