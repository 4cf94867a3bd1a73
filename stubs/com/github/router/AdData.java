// Stand-in for the ad provider's ad config bean (the `data` of the app's AdResp, parsed by fastjson from /ad/config).
package com.github.router;

/** What the server's ad config carries that the app reads: whether ads may show. */
public class AdData {
    private boolean canShow;

    public AdData() {
    }

    public boolean getCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }
}
