/*
 * Lets callbacks run one at a time through a singleton flag: onExecute sets running under a
 * class-wide lock and skips the call while it is set. The flag stays set after the callback
 * returns until finishTask clears it, and a null callback clears it at once.
 */
package com.galvator.mbsf.graphy.util;

@Deprecated
public enum SingleTask {

    INSTANCE;


    public final class TaskState {

        public boolean running;
    }

    public interface CallBack {

        void execute(TaskState state);
    }

    private volatile TaskState mState = new TaskState();

    public void finishTask() {
        mState.running = false;
    }

    public void onExecute(CallBack call) {
        synchronized (SingleTask.class) {
            if (mState.running) {
                return;
            }
            mState.running = true;
            if (call != null) {
                call.execute(mState);
            } else {
                mState.running = false;
            }

        }
    }
}
