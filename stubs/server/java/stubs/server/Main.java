// Stand-in for the company server and the maps web services: starts StubServer in the foreground.
package stubs.server;

public final class Main {
    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start();
        String ip = server.address().getAddress().getHostAddress();
        System.out.println("Stand-in server on " + ip + ": https://" + StubServer.HOST + "/truck_v1/{DriverServices,BookingServices}/..."
                + ", uploads at " + StubServer.UPLOAD_URL + ", https://maps.googleapis.com/maps/api/... (port 443; port 80 answers the same over http)");
        System.out.println("Data: " + State.DATA.toAbsolutePath() + "; uploads stored in " + State.UPLOAD_DIR);
        System.out.println("Sign in as driver@trucks.example / secret123 (second driver: asha@trucks.example / secret456)");
        Thread.currentThread().join();
    }
}
