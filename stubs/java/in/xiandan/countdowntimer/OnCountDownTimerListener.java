/*
 * Stand-in for the unserved CountDownTimer library (in.xiandan.countdowntimer): the callbacks of
 * CountDownTimerSupport, all delivered on the main thread.
 */
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
