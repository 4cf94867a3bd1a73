// Stand-in for the SMS sign-in SDK's event handler base class.
package cn.smssdk;

public class EventHandler {
    /**
     * An SMS event finished. Called on a background thread.
     *
     * @param event  e.g. SMSSDK.EVENT_GET_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   a Throwable on error, otherwise the event's data (true for a code sent)
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
