// Stand-in for the PhantomJS and Firefox browsers, which can't be had on this machine (see README):
// it serves the WebDriver wire protocol with Selenium's DriverServlet and hands every session on to
// HtmlUnit. Started by stubs/phantomjs and stubs/firefox with the port and the path to serve at.

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.server.DefaultDriverSessions;
import org.openqa.selenium.remote.server.DriverServlet;
import org.seleniumhq.jetty9.server.Server;
import org.seleniumhq.jetty9.servlet.ServletContextHandler;

public class BrowserStandIn {

    /** HtmlUnit with JavaScript on, whatever the client asks for */
    public static class JavascriptHtmlUnitDriver extends HtmlUnitDriver {
        public JavascriptHtmlUnitDriver(Capabilities capabilities) {
            super(capabilities);
            setJavascriptEnabled(true);
        }
    }

    public static void main(String[] args) throws Exception {
        DefaultDriverSessions sessions = new DefaultDriverSessions();
        // Both share one HtmlUnit driver: PhantomJS and Firefox sessions act alike here, unlike
        // the real browsers.
        sessions.registerDriver(DesiredCapabilities.phantomjs(), JavascriptHtmlUnitDriver.class);
        sessions.registerDriver(DesiredCapabilities.firefox(), JavascriptHtmlUnitDriver.class);

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath(args[1]);
        context.setAttribute(DriverServlet.SESSIONS_KEY, sessions);
        context.addServlet(DriverServlet.class, "/*");

        Server server = new Server(Integer.parseInt(args[0]));
        server.setHandler(context);
        server.start();
        server.join();
    }
}
