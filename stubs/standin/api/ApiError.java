// Stands in for the shop's backend API, which can't be had here: an error answer of the API
// stand-in, sent as {"error":{"message":..,"statusCode":..}} with that HTTP status.
package standin.api;

final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
