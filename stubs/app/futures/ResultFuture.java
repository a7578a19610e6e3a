// Stand-in for the futures library's resolvable future.
package app.futures;

import java.util.concurrent.CompletableFuture;

public class ResultFuture extends CompletableFuture<Object> {
    public ResultFuture() {}
}
