// Stand-in for the V2Ray core library's entry point: runs the core loop through the app's service callbacks.
package libv2ray;

import java.util.concurrent.LinkedBlockingQueue;

public class V2RayPoint {
    private final V2RayVPNServiceSupportsSet callbacks;
    private final LinkedBlockingQueue<Long> outbound = new LinkedBlockingQueue<>();
    public volatile String configureFileContent = "";
    private volatile Thread loop;

    public V2RayPoint(V2RayVPNServiceSupportsSet callbacks) {
        this.callbacks = callbacks;
    }

    public boolean getIsRunning() {
        return loop != null;
    }

    public synchronized void runLoop() {
        if (loop != null) return;
        if (callbacks.prepare() != 0) throw new IllegalStateException("prepare failed");
        if (callbacks.setup(configureFileContent) != 0) throw new IllegalStateException("setup failed");
        outbound.clear();
        loop = new Thread(this::serve, "v2ray-core");
        loop.start();
        callbacks.onEmitStatus(0, "started");
    }

    // An outbound socket the core opens; the loop protects it from the VPN before use.
    public void addOutbound(long fd) {
        outbound.add(fd);
    }

    private void serve() {
        try {
            while (true) {
                long fd = outbound.take();
                callbacks.onEmitStatus(callbacks.protect(fd) ? 0 : 1, "protect " + fd);
            }
        } catch (InterruptedException stopped) {
        }
    }

    public synchronized void stopLoop() throws InterruptedException {
        Thread t = loop;
        if (t == null) return;
        loop = null;
        t.interrupt();
        t.join();
        callbacks.onEmitStatus(callbacks.shutdown(), "stopped");
    }
}
