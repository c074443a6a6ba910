/*
 * Speed-test screen. Tapping the start button toggles a test after an ad. A test runs two threads
 * that share speedInfo. DownloadWorker streams a remote file and updates the byte count and
 * bytes-per-second figure. SpeedSampler wakes once a second, averages the samples and posts each
 * one to speedHandler. speedHandler updates the readouts and rotates the dial on its own looper.
 * Stopping interrupts both threads. The testing flag gates both the sampler loop and the handler's
 * sample updates.
 */
package com.norsaro.play.aone.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.b.BaseFragment;
import com.norsaro.play.aone.entity.Info;
import com.norsaro.play.aone.entity.SpeedInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import temeng.ckqoi.camera.R;

public class InterTestFrament extends BaseFragment
        implements View.OnClickListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.startBtn)
    TextView startBtn;
    @BindView(R.id.upSpeed)
    TextView upSpeed;
    @BindView(R.id.downSpeed)
    TextView downSpeed;
    @BindView(R.id.delaytime)
    TextView delayTime;
    @BindView(R.id.averageSpeed)
    TextView averageSpeed;
    @BindView(R.id.index)
    ImageView index;


    /**
     * The angle the next dial animation starts from, so each rotation continues from where the
     * last one ended.
     */
    private int lastAngle = 0;
    private int currentAngle;

    // maps a speed in MB/s onto the dial angle, 30 degrees per band
    private int speedToAngle(double speed) {
        // The input is whole megabytes per second. Each band adds 30 degrees: for example, 3 gives
        // 30 + 30*2/4 = 45, and 60 gives 150 + 30*10/50 = 156. Shared boundaries such as 1 or 20
        // take the first matching branch.
        double angle;
        if (speed >= 0 && speed <= 1) {
            angle = 30 * speed / 1;
        }
        else if (speed >= 1 && speed <= 5) {
            angle = 30 + 30 * (speed - 1) / 4;

        }
        else if (speed >= 5 && speed <= 10) {
            angle = 60 + 30 * (speed - 5) / 5;

        }

        else if (speed >= 10 && speed <= 20) {
            angle = 90 + 30 * (speed - 10) / 10;

        }

        else if (speed >= 20 && speed <= 50) {
            angle = 120 + 30 * (speed - 20) / 30;

        }

        else if (speed >= 50 && speed <= 100) {
            angle = 150 + 30 * (speed - 50) / 50;

        }

        else if (speed >= 100 && speed <= 150) {
            angle = 180 + 30 * (speed - 100) / 50;

        }

        else if (speed >= 150 && speed <= 200) {
            angle = 210 + 30 * (speed - 150) / 50;

        }
        else {
            // Covers anything above 200 and also negative speeds, which both pin the dial at 240.
            angle = 240;
        }
        return (int) angle;
    }


    /**
     * Divides by 1024 twice and keeps two decimals. For example, 3145728 bytes gives "3.00".
     */
    private String formatMegabytes(double bytes) {//bytes转成M
        return new DecimalFormat("0.00").format(bytes / 1024 / 1024);
    }


    /**
     * Same as formatMegabytes with an extra division by 10. For example, 20971520 gives "2.00".
     */
    private String formatMbps(double bytes) {//bytes转成M
        return new DecimalFormat("0.00").format(bytes / 1024 / 1024 / 10);
    }

    /**
     * The no-argument Handler runs messages on the looper of the thread that builds the fragment.
     * The worker threads send message codes here instead of touching views themselves.
     */
    private Handler speedHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Samples that arrive after testing is cleared are ignored, so readouts stop changing
            // after a failure or destroy.
            if (msg.what == 291) {
                if (testing) {//判断是否正在测速
                    SpeedInfo speed = (SpeedInfo) msg.obj;
                    downSpeed.setText(formatMegabytes(speed.getNowSpeed()));//当前下载速度
                    averageSpeed.setText(formatMegabytes(speed.getAveSpeed()));//平均下载速度
                    upSpeed.setText(formatMbps(speed.getNowSpeed()));//上传速度
                    // The delay shown is a random integer from 0 to 99. In the dial call below,
                    // the int cast applies before both divisions, so the result is truncated whole
                    // megabytes: 3,500,000 bytes/s gives 3, which becomes 45 degrees.
                    delayTime.setText(String.valueOf((int) (Math.random() * 100)));//模拟网络延迟
                    //使速度（单位M）和角度有较好的对应关系
                    rotateIndicator((int) speed.getNowSpeed() / 1024 / 1024);

                }
            }
            // Sent by SpeedSampler when the byte count exactly reaches the total. Clearing running
            // lets the next tap start a new test.
            if (msg.what == 256) {
                running = false;
                startBtn.setText("开始测速");
            }

            // Sent when the download fails for any reason other than an interrupted read. It
            // resets the button and readouts and shows an error tip.
            if (msg.what == 257) {
                running = false;
                startBtn.setText("开始测速");
                downSpeed.setText("0.00");//当前网速
                averageSpeed.setText("0.00");//平均网速
                upSpeed.setText("0.00");//上传速度
                delayTime.setText("0.00");//网络延迟
                showFailTip(topBar, "网络连接失败，请重试！");
            }

            // Sent after an interrupted read. Only the readouts are zeroed, because the stop path
            // in onAdFinished has already reset the button text.
            if (msg.what == 258) {
                downSpeed.setText("0.00");//当前网速
                averageSpeed.setText("0.00");//平均网速
                delayTime.setText("0.00");//网络延迟
                upSpeed.setText("0.00");//上传速度

            }
        }
    };

    /**
     * Shared by both worker threads: DownloadWorker writes its fields and SpeedSampler reads them.
     */
    private Info speedInfo;
    /**
     * Set by startTest. Cleared by a download failure or onDestroy.
     */
    private boolean testing;

    /**
     * Downloads one file and keeps speedInfo's byte count and speed current while reading. It
     * reports only failures to the handler; finishing is detected by SpeedSampler.
     */
    class DownloadWorker extends Thread {
        @Override
        public void run() {
            URL url;
            try {
                //先到文件服务器查看数据大小
                url = new URL(System.getProperty("speedtest.url", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));

                // The length comes from this connection. URLConnection reports -1 when it is
                // unknown, and then the sampler's loop condition fails at its next check and no
                // finish message is sent.
                URLConnection conn = url.openConnection();
                conn.connect();
                speedInfo.totalByte = conn.getContentLength();//设置数据大小
                // The data is read through a second stream opened from the URL, separate from
                // conn.
                InputStream in = new BufferedInputStream(url.openStream());
                int readed = 0;//本次读取的字节数
                byte[] buffer = new byte[1024];//设置字节数组大小（可以再设置大点）
                speedInfo.hadfinishByte = 0;
                long start = System.currentTimeMillis();
                while ((readed = in.read(buffer)) != -1) {//循环读取直到文件读取完毕break退出循环
                    if (isInterrupted()) {//停止测速：socket 读取不响应中断，由此走 258
                        throw new InterruptedIOException();
                    }
                    long now = System.currentTimeMillis();
                    speedInfo.hadfinishByte += readed;
                    long between = (now - start);//计算耗时时间
                    // Skips the first reads that land in the same millisecond as start, to avoid
                    // dividing by zero. For example, 2,000,000 bytes after 500 ms gives 2,000,000
                    // / 500 * 1000 = 4,000,000 bytes per second.
                    if (between != 0) {
                        speedInfo.speed = speedInfo.hadfinishByte / between * 1000;
                    }
                }
                in.close();
            } catch (Exception e) {
                //出现异常，报错提示
                testing = false;
                // SocketTimeoutException is a subclass of InterruptedIOException, so a timeout
                // also takes this quiet path instead of showing the error tip.
                if (e instanceof InterruptedIOException) {//表示中断
                    speedHandler.sendEmptyMessage(258);
                } else {
                    speedHandler.sendEmptyMessage(257);
                }
            }
        }
    }

    /**
     * Takes one sample per second from speedInfo and keeps a running average. Each sample is
     * posted to speedHandler as code 291.
     */
    class SpeedSampler extends Thread {

        @Override
        public void run() {
            double total = 0.0;
            double count = 0.0;
            try {
                while ((speedInfo.hadfinishByte < speedInfo.totalByte) && testing) {//未下载完成并且正在测速时循环
                    // An interrupt during this sleep throws InterruptedException. The catch below
                    // prints it and the thread ends without sending a message.
                    Thread.sleep(1000);//1s执行一次
                    total += speedInfo.speed;
                    count = count + 1;
                    double cur_speed = speedInfo.speed;
                    // The average is taken over all samples so far. For example, samples of 100
                    // and 300 give a total of 400 and a count of 2, so 200.
                    double ave_speed = (total / count);
                    Log.e("Test", "cur_speed:" + cur_speed + "KB/S" + " ave_speed:" + ave_speed);
                    //两个速度信息封装成对象
                    SpeedInfo speed = new SpeedInfo();
                    speed.setNowSpeed(speedInfo.speed);
                    speed.setAveSpeed(ave_speed);
                    //use Message send two speed to the handler
                    Message msg = new Message();
                    msg.obj = speed;
                    msg.arg2 = (int) ave_speed;
                    msg.what = 291;
                    speedHandler.sendMessage(msg);
                }
                // Requires exact equality, so a download that stops early or had an unknown length
                // never sends 256.
                if ((speedInfo.hadfinishByte == speedInfo.totalByte) && testing) {
                    speedHandler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 10 marks a pending request from the top-bar button. -1 means none.
     */
    private int pendingAction = -1;

    private void onTopBarClick(View view) {
        pendingAction = 10;
        showAdOrFinish();

    }

    /**
     * Flipped on every start-button tap before the ad. After the ad, true means start and false
     * means stop. Codes 256 and 257 also set it back to false.
     */
    private boolean running;
    private DownloadWorker downloadWorker;
    private SpeedSampler speedSampler;

    /**
     * The shared state is reset before either thread starts, so the sampler never reads values
     * left from an earlier test.
     */
    private void startTest() {
        testing = true;
        lastAngle = 0;
        currentAngle = 0;
        speedInfo.hadfinishByte = 0;
        speedInfo.speed = 0.0;
        // 1024 makes the sampler's first check (0 < 1024) pass until DownloadWorker overwrites it
        // with the real content length.
        speedInfo.totalByte = 1024;
        downloadWorker = new DownloadWorker();
        speedSampler = new SpeedSampler();
        downloadWorker.start();
        speedSampler.start();
    }

    /**
     * Each call animates from lastAngle to the new angle around the view's centre. setFillAfter
     * keeps the end position.
     */
    private void rotateIndicator(int speed) {
        currentAngle = speedToAngle(speed);
        RotateAnimation animation = new RotateAnimation(lastAngle, currentAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //动画终止时停留在最后一帧~不然会回到没有执行前的状态
        animation.setFillAfter(true);
        //动画播放时间
        animation.setDuration(1000);
        // Updated before the animation plays, so the next sample's rotation starts from this
        // target.
        lastAngle = currentAngle;
        index.startAnimation(animation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inter_test;
    }

    @Override
    protected void initView() {
        // The left image button is the only source of pendingAction 10.
        topBar.addLeftImageButton(R.mipmap.ic_mine, R.id.top_bar_left_image).setOnClickListener(v -> onTopBarClick(v));
        // startTest and both worker threads dereference speedInfo, so it has to exist before the
        // first test.
        speedInfo = new Info();
    }


    private View clickedView;

    @OnClick(R.id.startBtn)
    @Override
    public void onClick(View view) {
        // clickedView tells onAdFinished that this ad came from the start button and not from the
        // top bar.
        clickedView = view;
        running = !running;
        showAdOrFinish();
    }

    @Override
    public void onDestroy() {
        // Clearing testing ends the sampler loop at its next check and makes the handler drop
        // later samples; the download is interrupted so it stops reading.
        super.onDestroy();
        //停止测速
        testing = false;
        if (downloadWorker != null) {
            downloadWorker.interrupt();
        }
    }


    @Override
    protected void onAdFinished() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    if (clickedView.getId() == R.id.startBtn) {
                        // running was already flipped in onClick, so false here means the tap was
                        // meant to stop the test.
                        if (!running) {
                            if (downloadWorker != null) {
                                downloadWorker.interrupt();
                            }
                            if (speedSampler != null) {
                                speedSampler.interrupt();
                            }
                            startBtn.setText("开始测速");
                            index.clearAnimation();
                        } else {
                            startBtn.setText("停止测速");
                            startTest();
                        }
                    }
                } else {
                    if (pendingAction == 10) {
                        startActivity(new Intent(getContext(), SettingActivity.class));
                    }
                }

                // Both markers are cleared on every completion, so a later ad result does not
                // repeat the action.
                pendingAction = -1;
                clickedView = null;
            }
        });
    }

}
