/*
 * Attaches the activity's autoFightAdapter to its autoFightList when run. Both fields are read at
 * run time, not when the runnable is built.
 */
package com.talbevan.piratesfight.client;

class SetAdapterRunnable implements Runnable {
    final Activity3D activity;

    SetAdapterRunnable(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoFightList.setAdapter(activity.autoFightAdapter);
    }
}
