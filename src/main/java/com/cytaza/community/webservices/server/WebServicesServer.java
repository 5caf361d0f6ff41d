/*
 * Boots the web-service layer in a fixed order: Spring context, global Jive context, administrator
 * account, then Jetty with its filters and CXF servlet, and only after the server is running the
 * SOAP and REST endpoints on the servlet's bus. main uses the configured port and blocks until the
 * server stops, while start returns the running server so callers can choose the port.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.lifecycle.JiveApplication;
import com.cytaza.community.lifecycle.JiveContext;
import com.cytaza.community.webservices.WSLockdownInterceptor;
import com.cytaza.community.webservices.WSPageViewInterceptor;

import javax.jws.WebService;
import javax.servlet.Filter;

import org.apache.cxf.Bus;
import org.apache.cxf.binding.http.HttpBindingFactory;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.mortbay.jetty.Handler;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.FilterHolder;
import org.mortbay.jetty.servlet.ServletHolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the web-service layer: builds the Spring context, runs an embedded Jetty with the
 * authentication and translator filters and the CXF servlet on /rpc/*, and publishes every Spring
 * bean that implements a web-service interface at /rpc/soap/&lt;ServiceName&gt; and
 * /rpc/rest/&lt;ServiceName&gt;.
 */
public class WebServicesServer {

    private static final Logger log = LogManager.getLogger(WebServicesServer.class.getName());

    private static final String[][] FILTERS = {
            {"httpSessionContextIntegrationFilter", "/rpc/*"},
            {"basicProcessingFilter", "/rpc/*"},
            {"wsExceptionTranslatorFilter", "/rpc/*"},
            {"restExceptionTranslatorFilter", "/rpc/rest/*"}};

    public static void main(String[] args) throws Exception {
        Server server = start(-1);
        // Reads the port back from the first connector rather than from the settings.
        System.out.println("Listening on http://localhost:" + server.getConnectors()[0].getLocalPort() + "/rpc/");
        // Blocks the main thread until the server stops.
        server.join();
    }

    /**
     * Starts the server on the given port; a negative port means the port of the settings, 0 a
     * free one.
     */
    public static Server start(int port) throws Exception {
        ClassPathXmlApplicationContext spring = new ClassPathXmlApplicationContext("community-context.xml");
        // Set before anything else so code that reaches beans through JiveApplication, such as the
        // settings readers, works during startup and requests.
        JiveApplication.setContext(new JiveContext(spring));
        SystemPropertiesServiceImpl properties = (SystemPropertiesServiceImpl) spring.getBean("systemPropertiesService");
        // Runs before Jetty starts, so the administrator exists before the first request can
        // authenticate.
        createAdministrator((UserServiceImpl) spring.getBean("userService"), properties);

        // With -1 the PORT setting is parsed; an unset or non-numeric value makes parseInt throw
        // and start fails.
        Server server = new Server(port < 0 ? Integer.parseInt(properties.getProperty(SystemPropertiesServiceImpl.PORT)) : port);
        Context context = new Context(server, "/", Context.SESSIONS);
        for (String[] filter : FILTERS) {
            context.addFilter(new FilterHolder((Filter) spring.getBean(filter[0])), filter[1], Handler.DEFAULT);
        }
        CXFNonSpringServlet servlet = new CXFNonSpringServlet();
        context.addServlet(new ServletHolder(servlet), "/rpc/*");
        server.start();

        // Every bean definition is fetched; getInterfaces sees only the interfaces the bean's own
        // class declares, not those of superclasses.
        for (String name : spring.getBeanDefinitionNames()) {
            Object bean = spring.getBean(name);
            for (Class<?> type : bean.getClass().getInterfaces()) {
                WebService webService = type.getAnnotation(WebService.class);
                if (webService != null) {
                    // An interface whose service name is BlogService ends up at
                    // /rpc/soap/BlogService and /rpc/rest/BlogService.
                    publish(servlet.getBus(), type, bean, "/soap/" + webService.serviceName(), null);
                    publish(servlet.getBus(), type, bean, "/rest/" + webService.serviceName(), HttpBindingFactory.HTTP_BINDING_ID);
                }
            }
        }
        return server;
    }

    private static void publish(Bus bus, Class<?> type, Object bean, String address, String bindingId) {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setBus(bus);
        factory.setServiceClass(type);
        factory.setServiceBean(bean);
        factory.setAddress(address);
        // A null binding ID keeps the default SOAP binding; REST uses the HTTP binding with
        // wrapped parameters.
        if (bindingId != null) {
            factory.setBindingId(bindingId);
            factory.getServiceFactory().setWrapped(true);
        }
        // Each endpoint gets its own interceptor instances: lockdown on incoming messages, page
        // view on outgoing ones.
        factory.getInInterceptors().add(new WSLockdownInterceptor());
        factory.getOutInterceptors().add(new WSPageViewInterceptor());
        factory.create();
        log.info("Published " + address);
    }

    /**
     * Creates the system administrator that the settings name, when it is missing.
     */
    private static void createAdministrator(UserServiceImpl users, SystemPropertiesServiceImpl properties) throws Exception {
        try {
            // Any failure other than UserNotFoundException propagates and aborts startup.
            users.getUserByUsername(properties.getProperty(SystemPropertiesServiceImpl.ADMIN_USERNAME));
        }
        catch (UserNotFoundException e) {
            users.createUser(properties.getProperty(SystemPropertiesServiceImpl.ADMIN_USERNAME),
                    properties.getProperty(SystemPropertiesServiceImpl.ADMIN_PASSWORD),
                    properties.getProperty(SystemPropertiesServiceImpl.ADMIN_EMAIL));
        }
    }
}
