/*
 * Holds the API instance that every repository subclass calls through getApi().
 */
package app.ball.api2;

public class BaseRepository<Api> {

    public Api api;

    public BaseRepository(Api api) {
        this.api = api;
    }

    public Api getApi() {
        return api;
    }
}
