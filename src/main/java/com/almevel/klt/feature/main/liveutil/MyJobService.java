/*
 * Keeps the location service running. When the job service is created, it reschedules itself as a
 * periodic, persisted job and starts MyLocationService if that service is not running. Each job
 * run repeats the same check. The check scans the running services for a class name equal to
 * MyLocationService's, ignoring case.
 */
package com.almevel.klt.feature.main.liveutil;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.almevel.klt.feature.baidumap.MyLocationService;

@TargetApi(21)
public class MyJobService extends JobService{
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.e("我执行了myjobservice onCreate");
        startJobSheduler();
        // Checking here as well as in onStartJob starts the location service before the first
        // scheduled run arrives.
        if(!isServiceRunning()){
            Intent intent = new Intent(this,MyLocationService.class);
            startService(intent);
        }
    }

    private boolean isServiceRunning(){
        ActivityManager manager = (ActivityManager) getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (MyLocationService.class.getName().equalsIgnoreCase(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The job id is fixed at 1, so scheduling again replaces the earlier job with that id instead
     * of adding another; the platform may stretch a 10-second period to its own minimum interval.
     * Any exception from building or scheduling is printed and swallowed, so onCreate still goes
     * on to the service check.
     */
    public void startJobSheduler() {
        try {
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(
                    getPackageName(), MyJobService.class.getName()));
            builder.setPeriodic(1000*10);
            builder.setPersisted(true);
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.e("MyJobDaemonService执行了onStartJob方法"+isServiceRunning());
        if(!isServiceRunning()){
            Intent intent = new Intent(this,MyLocationService.class);
            startService(intent);
        }
        // False tells the scheduler the work finished synchronously, so jobFinished never needs to
        // be called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.e("MyJobDaemonService执行了onStopJob方法");
        // False asks for no retry of this run; the periodic schedule itself stays in place.
        return false;
    }

}
