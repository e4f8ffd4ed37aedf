/*
 * Runnable that calls finish() on the given GoodByeActivity whenever it is run.
 */
package innov.christmas.santa.stickers;

class FinishActivityRunnable implements Runnable{

    final GoodByeActivity activity;
    FinishActivityRunnable(GoodByeActivity activity){
        this.activity = activity;
    }
    public void run() {
        activity.finish();
    }
}
