/*
 * Downloads the PDF at the path extra on an io thread, then renders each page on the main thread
 * into an ImageView added to the pages layout. initData shows the loading view and subscribes.
 * download writes the body to one fixed cache file, and showPages opens that file with
 * PdfRenderer. A failed download shows 暂无报告, while a file that cannot be rendered shows 报告无法打开.
 * The subscription is kept so onDestroy can dispose it and stop callbacks reaching a destroyed
 * activity.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 科学素养报告：下载 path 处的 PDF（学生的学期报告），逐页显示；没有报告时显示"暂无报告"。
 */
public class PdfActivity extends BaseActivity {

    LinearLayout pagesLayout;
    TextView emptyText;

    private String path;
    private String studentName;
    /**
     * Set in onSubscribe; stays null until the subscription starts.
     */
    private Disposable disposable;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            path = bundle.getString("path");
            studentName = bundle.getString("studentName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("科学素养报告");
        setSubtitleText(studentName);
        initToolbar();
        pagesLayout = (LinearLayout) findView(R.id.ll_pages);
        emptyText = (TextView) findView(R.id.tv_empty);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        // Emits one file and completes, or emits one error; subscribeOn moves the blocking
        // download off the main thread.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                try {
                    emitter.onNext(download());
                    emitter.onComplete();
                } catch (IOException | RuntimeException e) {
                    // Once onDestroy has disposed the download its failure is dropped, not thrown.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured so onDestroy can dispose the work.
                        disposable = d;
                    }

                    @Override
                    public void onNext(File file) {
                        // Runs on the main thread because of observeOn; the loading view is hidden
                        // afterwards in onComplete.
                        showPages(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every download failure, a non-success HTTP status included, ends with
                        // the no-report text.
                        hideLoading();
                        showEmpty("暂无报告");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 下载报告到缓存目录；找不到报告时抛出 IOException
     */
    private File download() throws IOException {
        // A path the request builder rejects throws a RuntimeException, and subscribe passes it on
        // as an error; execute blocks this io thread until the reply arrives.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute();
        try {
            // A non-success status or a missing body becomes an IOException, so both reach onError
            // by the same route as network failures.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // The file name is fixed, so each download overwrites the previous report in the
            // cache.
            File file = new File(getCacheDir(), "report.pdf");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // bytes reads the whole body into memory before writing it out.
                out.write(response.body().bytes());
            } finally {
                out.close();
            }
            return file;
        } finally {
            // Closing the response releases the connection on both the success and the failure
            // paths.
            response.close();
        }
    }

    /**
     * 每页渲染成一张与屏幕同宽的图片
     */
    private void showPages(File file) {
        try {
            // If the PdfRenderer constructor fails, the finally block closes this descriptor
            // directly; otherwise closing the renderer closes it.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = null;
            try {
                renderer = new PdfRenderer(fd);
                // Every page is scaled to the screen width.
                int width = getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap;
                    try {
                        // The height keeps the page's aspect ratio: a 595×842 page on a
                        // 1080-pixel-wide screen gives 1080*842/595 = 1528 pixels by integer
                        // division. The two max(1, …) guards prevent dividing by a zero page width
                        // and creating a zero-height bitmap.
                        bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                        // A new bitmap is transparent, so it is filled white first to give pages
                        // without their own background a white one.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    } finally {
                        // Each page is closed before the next is opened, because PdfRenderer
                        // allows only one open page at a time.
                        page.close();
                    }
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    pagesLayout.addView(imageView);
                }
            } finally {
                if (renderer != null) {
                    renderer.close();
                } else {
                    fd.close();
                }
            }
        } catch (IOException | RuntimeException e) {
            // Pages already added before the failure stay on screen, and the message appears
            // alongside them.
            showEmpty("报告无法打开");
        }
    }

    private void showEmpty(String text) {
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(text);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Skipped when onSubscribe never ran.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
