/*
 * Bundles a Spring ApplicationContext with one LicenseManager and one JiveAuthenticationProvider,
 * which are created with the context and returned as the same instances on every call.
 */
package com.cytaza.community.lifecycle;

import com.cytaza.community.aaa.JiveAuthenticationProvider;
import com.cytaza.community.license.LicenseManager;

import org.springframework.context.ApplicationContext;

/**
 * The application context: the Spring beans, the licence manager and the provider of the
 * authenticated user.
 */
public class JiveContext {

    private final ApplicationContext applicationContext;
    private final LicenseManager licenseManager = new LicenseManager();
    private final JiveAuthenticationProvider authenticationProvider = new JiveAuthenticationProvider();

    public JiveContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Delegates to Spring's getBean, so an unknown name throws NoSuchBeanDefinitionException
     * instead of returning null; callers cast the result themselves.
     */
    public Object getSpringBean(String name) {
        return applicationContext.getBean(name);
    }

    public LicenseManager getLicenseManager() {
        return licenseManager;
    }

    public JiveAuthenticationProvider getAuthenticationProvider() {
        return authenticationProvider;
    }
}
