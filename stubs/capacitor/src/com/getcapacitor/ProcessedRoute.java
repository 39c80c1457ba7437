// Stand-in for Capacitor's com.getcapacitor.ProcessedRoute (Capacitor Android, not served compiled): what a
// RouteProcessor answers: a file path, or an asset path (taken as it is when the asset base path is ignored).
package com.getcapacitor;

public class ProcessedRoute {
    private String path;
    private boolean isAsset;
    private boolean ignoreAssetPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean asset) {
        isAsset = asset;
    }

    public boolean isIgnoreAssetPath() {
        return ignoreAssetPath;
    }

    public void setIgnoreAssetPath(boolean ignoreAssetPath) {
        this.ignoreAssetPath = ignoreAssetPath;
    }
}
