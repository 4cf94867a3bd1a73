// Stand-in for the SMS sign-in SDK: no SMS is sent; every code request is reported as sent.
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    public static final int RESULT_COMPLETE = 1;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /**
     * Reports the code as sent: afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true) to
     * every registered handler, on a background thread.
     */
    public static void getVerificationCode(String signature, String country, String phone) {
        Thread thread = new Thread(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.TRUE);
            }
        }, "SMSSDK-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
