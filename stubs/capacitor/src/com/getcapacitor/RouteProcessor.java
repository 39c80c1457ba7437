// Stand-in for Capacitor's com.getcapacitor.RouteProcessor (Capacitor Android, which no registry serves
// compiled): maps a path the web view asks the app's host for onto a file or an asset.
package com.getcapacitor;

import java.io.IOException;

public interface RouteProcessor {
    ProcessedRoute process(String basePath, String path) throws IOException;
}
