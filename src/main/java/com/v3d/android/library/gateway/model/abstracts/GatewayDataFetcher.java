package com.v3d.android.library.gateway.model.abstracts;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import com.v3d.android.library.gateway.callback.AuthenticationCallback;
import com.v3d.android.library.gateway.model.raw.RawGateway;

/**
 * Fetches data from a gateway through a {@link GatewayClient} and maps it to a {@link RawGateway}.
 *
 * @param <C> the gateway client used to send {@link GatewayAPI} to gateway
 * @param <G> the generic response type. The response must extend this object
 * @param <B> the result type. This object must extend {@link FetchTypes.FetchResult}
 * @param <D> the final result type after fetching. This object must extend {@link FetchTypes}
 * @param <M> the mapper used to map D to {@link RawGateway}
 * @param <A> the endpoint response type used for the authentication. This type extends G
 * @param <R> the type of the result returned by the API created in {@link #createResponseApi()}. This extends G.
 */
public abstract class GatewayDataFetcher<C extends GatewayClient, G extends GatewayResponse, B extends FetchTypes.FetchResult<D>, D extends FetchTypes, M extends GatewayDataMapper<D>, A extends G, R extends G> {

    /**
     * The internal executor used to perform asynchronous fetching
     */
    public final ExecutorService mExecutorService;
    /**
     * The future used to perform a fetch ({@link #fetchAsync(ResultCallback)}). Will be {@code null} if
     * no fetch is running
     */
    public Future<?> mFuture;
    /**
     * The saved authentication response or {@code null} if none is available.
     */
    public final AtomicReference<A> mAuthenticationResponse;
    /**
     * The gateway client
     */
    public final C mGatewayClient;
    /**
     * The mapper used to get an {@link RawGateway} from D
     */
    public final M mGatewayDataMapper;

    /**
     * Internal constructor
     *
     * @param gatewayClient      the gateway client
     * @param gatewayDataMapper  the mapper used to get an {@link RawGateway} from D
     */
    public GatewayDataFetcher(C gatewayClient, M gatewayDataMapper) {
        // Starts empty, so no authentication response exists until fetch succeeds.
        mAuthenticationResponse = new AtomicReference<>();
        mGatewayClient = gatewayClient;
        mGatewayDataMapper = gatewayDataMapper;
        // One thread, so at most one fetch task runs at a time per fetcher.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Performs the authentication step, if one is needed, and reports its result to the given callback.
     *
     * @param callback the callback receiving the authentication result. Can be {@code null}
     */
    public void fetch(final AuthenticationCallback callback) {
        // Calls the authentication API with no login or password; the subclass decides what that
        // means.
        final GatewayAPI<A> api = createApi(null, null);

        if (api != null) {
            // AuthCallback saves the response and reports the result.
            mGatewayClient.execute(api, new AuthCallback(this, callback));
        } else if (callback != null) {
            // Without an authentication API, success is reported at once on the calling thread.
            callback.onAuthResult(true);
        }
    }

    /**
     * Fetches the gateway data asynchronously and passes the mapped {@link RawGateway} to the given callback.
     * Does nothing if a fetch is already running.
     *
     * @param callback the callback called when fetch is done
     */
    public void fetchAsync(final ResultCallback<RawGateway> callback) {
        // map callback into MappingCallback
        final MappingCallback mappingCallback = new MappingCallback(this, callback);

        // Checking and setting mFuture under this lock means a call made while a fetch runs is
        // dropped and its callback is never called.
        synchronized (this) {
            // only fetch if no fetch is running
            if (mFuture == null) {
                // submit the newly created fetch task
                mFuture = mExecutorService.submit(new FetchTask(this, mappingCallback));
            }
        }
    }

    /**
     * Create the objet used as result by the async fetch
     *
     * @return the object used as result by the async fetch method
     */
    public abstract B createResult();

    /**
     * Create the API to use for the authentication
     *
     * @return the API to use for the authentication. Can return {@code null} if no authentication is needed
     */
    public abstract GatewayAPI<A> createApi(String login, String password);

    /**
     * Create the APIs to call when performing the fetch.
     *
     * @param result the result filled up by the fetch
     * @return the map of the fetch APIs and their associated callbacks
     */
    public abstract Map<GatewayAPI<? extends G>, GatewayClient.GatewayCallback<? extends G>> createApiCallbacks(B result);

    /**
     * Create the API returning {@link R}
     *
     * @return the API created
     */
    public abstract GatewayAPI<R> createResponseApi();

    /**
     * Define an interface used to call {@code onResult(GatewayDataFetcher, D)}
     */
    public interface ResultCallback<D> {
        /**
         * Receives the fetcher that produced the result together with the result.
         */
        void onResult(GatewayDataFetcher<?, ?, ?, ?, ?, ?, ?> fetcher, D result);
    }

    @Override
    public String toString() {
        return "GatewayDataFetcher{" +
                "mAuthenticationResponse=" + mAuthenticationResponse +
                ", mGatewayClient=" + mGatewayClient +
                ", mGatewayDataMapper=" + mGatewayDataMapper +
                ", mExecutorService=" + mExecutorService +
                ", mFuture=" + mFuture +
                '}';
    }
}
