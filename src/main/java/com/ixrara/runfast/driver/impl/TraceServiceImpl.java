/*
 * Polls the order count every 10 seconds while this AbsWorkService subclass runs, and reopens the
 * main screen when the app is not alive. startWork subscribes an RxJava interval and keeps its
 * Disposable in the static sDisposable. Each tick checks SystemUtil.isAPPALive; if it is alive,
 * the tick fetches the count through OrderRepo and posts IsNewOrderEvent when the count is
 * positive, and otherwise it opens MainActivity. stopService, reached through stopWork, sets the
 * static flag that shouldStopService returns and disposes the subscription. isWorkRunning reads
 * the same Disposable.
 */
package com.ixrara.runfast.driver.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ixrara.runfast.driver.activity.MainActivity;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.OrderCountBean;
import com.ixrara.runfast.driver.common.data.event.IsNewOrderEvent;
import com.ixrara.runfast.driver.common.data.repo.DeliveryRepo;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.recevier.Receiver;
import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TraceServiceImpl extends AbsWorkService {

    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;
    /**
     * Null until startWork first runs; isWorkRunning treats null, or a disposed subscription, as
     * not running.
     */
    public static Disposable sDisposable;

    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OrderRepo mOrderRepo = OrderRepo.get();
    private DeliveryRepo mDeliveryRepo = DeliveryRepo.get();
    /**
     * Holds the last allrow_1 received, which appears only in the next tick's log line.
     */
    private int preOrderCount;
    private int preDeliveryCount;

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Sets the flag first, then disposes, which runs the doOnDispose hook and its
     * cancelJobAlarmSub. It then calls cancelJobAlarmSub again directly, so the cancel also
     * happens when no subscription exists.
     */
    public static void stopService() {
        //我们现在不再需要服务运行了, 将标志位置为 true
        sShouldStopService = true;
        //取消对任务的订阅
        if (sDisposable != null) sDisposable.dispose();
        //取消 Job / Alarm / Subscription
        cancelJobAlarmSub();
    }

    /**
     * 是否 任务完成, 不再需要服务运行?
     *
     * @return 应当停止服务, true; 应当启动服务, false; 无法判断, 什么也不做, null.
     */
    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        // Boxed from a primitive, so this never returns null. It is false until stopService has
        // run.
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {

        System.out.println("检查磁盘中是否有上次销毁时保存的数据");
//        每10s获取一次订单数量
        Calendar calendar = Calendar.getInstance();
        final int ALARM_REQUEST_CODE = 1;
        Intent alarmIntent = new Intent(this, Receiver.class);
        // The alarm below sends this broadcast. Request code 1 with FLAG_UPDATE_CURRENT refreshes
        // the extras of any matching PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplication(), ALARM_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // interval emits 0, 1, 2, … with the first value after 10 s, on RxJava's computation
        // scheduler, so the work below runs off the main thread.
        sDisposable = Observable
                //每10秒执行一次
                .interval(10, TimeUnit.SECONDS)
                .doOnDispose(() -> {
                    System.out.println("保存数据到磁盘。");
                    cancelJobAlarmSub();
                })
                .subscribe(count -> {
                    //判断应用是否存活，被杀死则重新打开主界面
                    //存活
                    if (SystemUtil.isAPPALive(getApplicationContext(), "com.ixrara.runfast.driver")) {
                        System.out.println("每 30 秒判断检测一次是否存活... count = " + count);
                        mOrderRepo
                                .getOrderCount()
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(new ResponseSubscriber<OrderCountBean>(getApplication()) {
                                    @Override
                                    public void onSuccess(OrderCountBean orderCountBean) {
                                        System.out.println("每 10 秒判断检测一次是否有新订单... count = " + String.valueOf(count) + ",.allrow_1  = " + orderCountBean.allrow_1 +
                                                ",preOrderCount =" + preOrderCount);
                                        // Any positive count posts an event on every tick, whether
                                        // or not it changed. For example, allrow_1 = 3 on two
                                        // ticks in a row posts two events.
                                        if (orderCountBean.allrow_1 > 0) {
                                            EventBus.getDefault().post(new IsNewOrderEvent());
                                        }
                                        preOrderCount = orderCountBean.allrow_1;
                                        // Fires on count 14, 28, 42, …: the first time about 150 s
                                        // after subscribing, then every 140 s.
                                        if (count > 0 && (count % 14 == 0)) {
                                            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                            // Below Android M no alarm is set.
                                            // setAndAllowWhileIdle lets the broadcast go out even
                                            // while the device is idle.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
//                                        休眠状态下仍然执行
                                                System.out.println("每 10 秒判断检测一次是否执行alarmmanager... count = " + String.valueOf(count));
                                                // Uses RTC_WAKEUP with the startWork time captured
                                                // in calendar, so the alarm is already due and wakes
                                                // the device to send the Receiver broadcast through
                                                // pendingIntent.
                                                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                                            }
                                        }
                                    }
                                });
                    } else {
                        //被杀死则重新打开主界面
                        Intent restartIntent = new Intent(getApplicationContext(), MainActivity.class);
                        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(restartIntent);
                        System.out.println("APP被杀死，重启... " + count);
                    }
                    // count 18 gives saveCount 0 and count 36 gives 1; the value is only printed.
                    if (count > 0 && (count % 18 == 0)) {
                        long saveCount = count / 18 - 1;
                        System.out.println("保存数据到磁盘。 saveCount = " + saveCount);
                    }
                });
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // Reaches the same static stopService, so stopping the work also sets the stop flag for
        // later start commands.
        stopService();
    }

    /**
     * 任务是否正在运行?
     *
     * @return 任务正在运行, true; 任务当前不在运行, false; 无法判断, 什么也不做, null.
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅, 就说明任务仍在运行.
        return sDisposable != null && !sDisposable.isDisposed();
    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        // Only prints a message. Nothing is written to disk here.
        System.out.println("保存数据到磁盘。");
    }

    @Override
    public void onCancelCompent() {

    }
}
