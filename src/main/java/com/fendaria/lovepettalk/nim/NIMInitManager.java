package com.fendaria.lovepettalk.nim;

/**
 * Registers the app-wide IM observers once the SDK is initialised in the main process.
 */
public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * true registers the online-status and multi-client observers of NimHelper, false removes
     * them (NimHelper.logout removes them too).
     */
    public void init(boolean register) {
        NimHelper.getInstance(DemoCache.getContext()).registerObservers(register);
    }
}
