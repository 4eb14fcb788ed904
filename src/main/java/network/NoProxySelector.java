/*
 * Proxy selector that sends every connection directly, ignoring any system proxy.
 */
package network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class NoProxySelector extends ProxySelector {
    /**
     * Always returns NO_PROXY, so requests never go through a proxy.
     */
    @Override
    public List<Proxy> select(URI uri) {
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    /**
     * Connection failures are not recorded, so select keeps returning the same list.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

    }
}
