package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.User;
import com.cytaza.base.aaa.JiveAuthentication;
import com.cytaza.community.aaa.JiveUserDetails;
import com.cytaza.community.webservices.server.WSUtil;
import com.cytaza.community.xmpp.IMSettingsUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.AuthenticationException;
import org.acegisecurity.InsufficientAuthenticationException;
import org.acegisecurity.context.SecurityContext;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.acegisecurity.ui.AuthenticationEntryPoint;

/**
 * Filter that will catch any exception from the filter chain that has a parent internal of {@link org.acegisecurity.AuthenticationException} and
 * {@link com.cytaza.base.UnauthorizedException} and invoke an {@link org.acegisecurity.ui.AuthenticationEntryPoint} so that authentication may
 * be started
 */
public class WSExceptionTranslatorFilter implements Filter {
    /**
     * Both collaborators are injected through setters and must be set before doFilter runs,
     * because doFilter uses them without null checks.
     */
    private AuthenticationEntryPoint authenticationEntryPoint;
    private WSUtil wsUtil;

    public void setWsUtil(WSUtil wsUtil) {
        this.wsUtil = wsUtil;
    }

    public void destroy() {
    }

    /**
     * The order of checks matters. The REST-disabled check runs first, then the unauthenticated
     * check, and only then the chain. Authorization failures from the chain are turned into an
     * authentication challenge.
     */
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        String requestURI = request.getRequestURI();
        SecurityContext securityContext = SecurityContextHolder.getContext();

        // This is a plain substring test, so any URI containing "rest" anywhere, e.g.
        // "/x/interest", counts as a REST call.
        if (requestURI.contains("rest") && (!wsUtil.isRestEnabled())) {
            // With REST off, the request still goes through when XMPP is enabled and the current
            // principal matches the fixed username in isOpenfireUser.
            if (!IMSettingsUtils.isXMPPEnabled() || !isOpenfireUser()) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN, "REST services are disabled");
                return;
            }
        }
        // if user has not authenticated yet, and the WS security is set to a type other than ALL, then we need to ask the authenticator to figure out
        // authentication. We need to do this because, if we let the invocation chain continue, the webservice itself was get invoked returning data that
        // may otherwise require some authentication anyway.
        if (securityContext.getAuthentication() == null && wsUtil.getWSAccessType() != WSConstants.AccessType.ALL) {
            // Returning after commence keeps the service from running and returning data to an
            // unauthenticated caller.
            authenticationEntryPoint.commence(servletRequest, servletResponse, new InsufficientAuthenticationException("Authentication Required"));
            return;
        }
        try {
            filterChain.doFilter(servletRequest, servletResponse);
        }
        catch (UnauthorizedException e) {
            // Both exception types are wrapped with the original as cause, so the entry point
            // always sees an InsufficientAuthenticationException. Any other exception propagates
            // unchanged.
            authenticationEntryPoint.commence(servletRequest, servletResponse, new InsufficientAuthenticationException(e.getMessage(), e));
        }
        catch (AuthenticationException e) {
            authenticationEntryPoint.commence(servletRequest, servletResponse, new InsufficientAuthenticationException(e.getMessage(), e));
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    public void setAuthenticationEntryPoint(AuthenticationEntryPoint authenticationEntryPoint) {
        this.authenticationEntryPoint = authenticationEntryPoint;
    }

    /**
     * Returns false when there is no authentication, when it is neither of the two handled types,
     * or when the user or username is null.
     */
    private boolean isOpenfireUser(){

        String username = null;
        SecurityContext securityContext = SecurityContextHolder.getContext();
        if (securityContext.getAuthentication() != null) {
            if (securityContext.getAuthentication() instanceof UsernamePasswordAuthenticationToken) {
                // This cast assumes the token's principal is a JiveUserDetails; any other
                // principal type throws ClassCastException.
                JiveUserDetails user = (JiveUserDetails) securityContext.getAuthentication().getPrincipal();
                username = (user == null ? null : user.getUsername());
            }
            else if (securityContext.getAuthentication() instanceof JiveAuthentication) {
                User user = ((JiveAuthentication) securityContext.getAuthentication()).getUser();
                username = (user ==null ? null: user.getUsername());
            }

            // Calling equals on the literal keeps a null username from throwing.
            if("openfire_SHRJKZCNU53".equals(username)){
                return true;
            }
        }
        return false;
    }
}
