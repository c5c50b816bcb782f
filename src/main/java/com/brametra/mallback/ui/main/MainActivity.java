/*
 * Hosts four tab fragments in a view pager driven by a bottom tab bar, and at startup asks the
 * server whether a newer app version exists. If it does and storage permissions are granted, a
 * dialog shows the upgrade log. Its confirm button creates the shared progress dialog pBar and
 * starts DownloadTask. That task streams the APK to external storage, records its path in
 * tempFile, and on success calls installer to open the package installer. Two back presses within
 * two seconds end the process.
 */
package com.brametra.mallback.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendarix.library.AppUtils;
import com.rendarix.library.FileUtils;
import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.TabEntity;
import com.brametra.mallback.entry.VersionUP;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.main.adapter.MyPagerAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.CommonProgressDialog;
import com.brametra.mallback.widget.ViewPagerFixed;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPagerFixed contentVp;
    @BindView(R.id.nav_ctl)
    CommonTabLayout navCtl;

    private RxPermissions rxPermissions;

    private HomeFragment homeFragment;
    private GoodsFragment goodsFragment;
    private IntegralFragment integralFragment;
    private MeFragment meFragment;
    /**
     * The titles and both icon arrays are parallel: index i of each describes tab i. That index
     * must also match the order the fragments are added, so all of them need the same length.
     */
    private String[] mTitles = {"首页", "商品管理", "积分管理", "我的"};
    private int[] mIconSelectIds = {R.mipmap.nav_home_s, R.mipmap.nav_goods_s, R.mipmap.nav_integral_s, R.mipmap.nav_me_s};
    private int[] mIconUnselectIds = {R.mipmap.nav_home_n, R.mipmap.nav_goods_n, R.mipmap.nav_integral_n, R.mipmap.nav_me_n};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * -1 means no back press has been seen yet; otherwise this holds the time of the press that
     * opened the current window.
     */
    private long firstPressTime = -1;

    private long lastPressTime;

    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private final long INTERVAL = 2000;

    /**
     * Absolute path of the downloaded APK. DownloadTask writes it on its worker thread, and
     * installer reads it after onPostExecute.
     */
    private String tempFile;

    /**
     * Created by the upgrade dialog's confirm button just before DownloadTask runs. The task's
     * onPreExecute, onProgressUpdate and onPostExecute all use it, so the task must not start
     * before it is set.
     */
    private CommonProgressDialog pBar;//进度条

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mImmersionBar.reset();
        mImmersionBar.transparentBar();
        mImmersionBar.init();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        homeFragment = HomeFragment.newInstance("", "");
        goodsFragment = GoodsFragment.newInstance("", "");
        integralFragment = IntegralFragment.newInstance("", "");
        meFragment = MeFragment.newInstance("", "");
        fragments.add(homeFragment);
        fragments.add(goodsFragment);
        fragments.add(integralFragment);
        fragments.add(meFragment);

        // The adapter pages the fragments in list order, so tab position i shows fragments.get(i).
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        contentVp.setAdapter(myPagerAdapter);
        navCtl.setTabData(mTabEntities);
        navCtl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                contentVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        contentVp.setCurrentItem(0);

        // Set before upGrade is called, so the asynchronous response handler finds it ready.
        rxPermissions = new RxPermissions(this);
        upGrade();
    }

    /**
     * Sends the installed version name as "v_no"; the request runs on the io scheduler and the
     * result is handled on the main thread. An empty response is ignored. Otherwise it is parsed
     * into VersionUP, and only is_new equal to 1 goes further. Both storage permissions are
     * requested together and give one Boolean, true only if all are granted. True shows the
     * upgrade dialog; false shows a toast.
     */
    private void upGrade() {
        ReqBody reqBody = new ReqBody();
        reqBody.putParams("v_no", AppUtils.getAppVersionName(this, "com.brametra.mallback"));
        RetrofitFactory.getInstence().API()
                .upGrade(reqBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsLoading<Results>() {
                    @Override
                    public void onSuccess(String t) {
                        if (!StringUtils.isEmpty(t)) {
                            final VersionUP versionUp = JsonHelper.fromJson(t, new TypeToken<VersionUP>() {
                            }.getType());
                            if (versionUp.getIs_new() == 1) {
                                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                                        if (aBoolean) {
                                            GradeUpDialog upDialog = new GradeUpDialog(MainActivity.this, R.style.MyDialogStyleBottom, versionUp);
                                            // Touching outside never closes the dialog; whether
                                            // the user can close it at all depends on is_force.
                                            upDialog.setCanceledOnTouchOutside(false);
                                            upDialog.show();
                                        } else {
                                            Toast.makeText(MainActivity.this, "读写权限被拒绝!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }


    @Override
    public void onBackPressed() {
        // Example: a press at 1000 ms records the time and shows a toast. A press at 2500 ms is
        // 1500 ms later, within INTERVAL, so System.exit ends the process. A press at 3500 ms
        // would be 2500 ms later, so it becomes the new first press and the toast repeats.
        if (firstPressTime == -1) {
            firstPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次返回键,将退出应用!", Toast.LENGTH_SHORT).show();
        } else {
            lastPressTime = System.currentTimeMillis();
            if (lastPressTime - firstPressTime <= INTERVAL) {
                System.exit(0);
            } else {
                firstPressTime = lastPressTime;
                Toast.makeText(this, "再按一次返回键,将退出应用!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //下载更新文件
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        /**
         * A partial wake lock keeps the CPU running during the download; onPreExecute acquires it
         * and onPostExecute releases it.
         */
        private PowerManager.WakeLock mWakeLock;
        /**
         * Kept as fields so the finally block can close the streams and the connection whichever
         * way doInBackground exits.
         */
        private InputStream input;
        private FileOutputStream output;
        private File file;
        private HttpURLConnection connection;

        public DownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Only the text before the first comma of the first argument is used as the URL. The
         * method returns a non-empty marker when the download completes and an empty string on
         * cancel. It returns null on a non-200 response, on any exception, or when storage is not
         * mounted. onPostExecute treats any non-null result as success.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            input = null;
            output = null;
            connection = null;
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(sUrl[0].split(",")[0]);
                    // The name comes from the URL path with "jpg" replaced by "apk". For example,
                    // a path ending in update.jpg is saved as update.apk in the external storage
                    // root.
                    String DOWNLOAD_NAME = FileUtils.getFileName(url.getPath()).replace("jpg", "apk");
                    file = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME);
                    tempFile = file.getAbsolutePath();
                    connection = (HttpURLConnection) url.openConnection();
                    // An existing file with that name is deleted and recreated, so each download
                    // starts from an empty file.
                    if (!file.exists()) {
                        file.createNewFile();
                    } else {
                        file.delete();
                        file.createNewFile();
                    }
                    connection.connect();
                    // 判断HTTP是否响应成功
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    // 获取文件长度
                    int fileLength = connection.getContentLength();
                    input = connection.getInputStream();
                    output = new FileOutputStream(file);
                    byte data[] = new byte[1024 * 4];
                    long total = 0;
                    // The file was just recreated, so total starts from 0.
                    total = (int) file.length();
                    int count;
                    // The loop reads 4 KB chunks and checks for cancellation before each write.
                    // Example: with 8192 bytes expected, after 2048 bytes total*100/fileLength
                    // gives 25. total is a long, so the product stays in range for large files.
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {
                            input.close();
                            return "";
                        }
                        output.write(data, 0, count);
                        total += count;
                        // 进度条提示
                        if (fileLength > 0)
                            publishProgress((int) (total * 100 / fileLength));
                    }
                    return "完成";
                } else {
                    Toast.makeText(MainActivity.this, "sd卡未挂载", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                return null;
            } finally {
                // This runs on every exit path, including the early returns. Close errors are
                // swallowed, and the connection is disconnected afterwards.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                }
                if (connection != null) connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            pBar.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The first progress value switches the bar from indeterminate to a 0–100 scale.
            pBar.setIndeterminate(false);
            pBar.setMax(100);
            pBar.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. A non-null result opens the installer for tempFile; null
            // shows a toast.
            mWakeLock.release();
            pBar.dismiss();
            if (result != null) {
                installer();
            } else {
                Toast.makeText(MainActivity.this, "服务器异常", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * From API 24 a plain file URI can't be handed to another app. So the APK is exposed through
     * FileProvider under this authority, which must match a declared provider, and the installer
     * gets temporary read access. Older versions get a file URI directly. Both branches read
     * tempFile, so this runs only after DownloadTask has set it.
     */
    private void installer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(tempFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(this, "com.brametra.mallback.provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(tempFile)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Shows the server's upgrade log as HTML, with a confirm button and a cancel button. When
     * is_force is "1" the cancel button is hidden. Confirming builds pBar, starts DownloadTask
     * with the update URL and closes this dialog.
     */
    class GradeUpDialog extends Dialog {
        private VersionUP versionUp;

        public GradeUpDialog(@android.support.annotation.NonNull Context context, @StyleRes int themeResId, final VersionUP versionUp) {
            super(context, themeResId);
            this.versionUp = versionUp;
            setContentView(R.layout.dialog_up_grade_layout);
            WebView tips_item = (WebView) findViewById(R.id.tips_item);
            TextView up_go_btn = (TextView) findViewById(R.id.up_go_btn);
            TextView cancle_btn = (TextView) findViewById(R.id.cancle_btn);
            tips_item.loadDataWithBaseURL(null, versionUp.getUpgrade_log(), "text/html", "utf-8", null);
            if (versionUp.getIs_force().equals("1")) {//强制更新
                cancle_btn.setVisibility(View.GONE);
            } else {
                cancle_btn.setVisibility(View.VISIBLE);
            }
            cancle_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            up_go_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 构造一个带样式的ProgressDialog
                    pBar = new CommonProgressDialog(MainActivity.this);
                    pBar.setCanceledOnTouchOutside(false);
                    pBar.setTitle("正在下载");
                    pBar.setCustomTitle(LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_title, null));
                    pBar.setMessage("正在下载");
                    pBar.setIndeterminate(true);
                    pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pBar.setCancelable(true);
                    // pBar is assigned above, before execute, because onPreExecute calls
                    // pBar.show().
                    DownloadTask downloadTask = new DownloadTask(MainActivity.this);
                    downloadTask.execute(versionUp.getUrl());
                    dismiss();
                }
            });
        }

        @Override
        public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
            return false;
        }
    }
}
