package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.AuthenticationException;
import org.acegisecurity.context.SecurityContext;
import org.acegisecurity.context.SecurityContextHolder;

/**
 * Special servlet filter to make sure that if an REST request fails due to
 * UnauthorizedException a 403 response code will be sent instead of a 500 response
 * code. Authentication failures and unauthenticated requests get a 401 response.
 */
public class RestExceptionTranslatorFilter implements Filter {

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    /**
     * Requests without an Authentication never reach the chain. UnauthorizedException maps to 403
     * and AuthenticationException to 401, whether thrown directly or wrapped in a
     * RuntimeException. Any other RuntimeException propagates unchanged.
     */
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        SecurityContext securityContext = SecurityContextHolder.getContext();

        if (securityContext.getAuthentication() == null) {
            // Send a 401 (Unauthorized) response that tells the client that some authentication is needed.
            authenticationError(response);
            // Without this return, the chain would still run after the 401 was sent.
            return;
        }

        try {
            filterChain.doFilter(servletRequest, servletResponse);
        }
        catch (UnauthorizedException e) {
            forbidden(response);
        }
        catch (AuthenticationException e) {
            // Send a 401 (Unauthorized) response that tells the client that some authentication is needed.
            authenticationError(response);
        }
        catch (RuntimeException e) {
            // Check if the exception was caused by an UnauthorizedException or AuthenticationException
            Throwable eWrapped = e;
            // The top-level exception already missed the earlier catch clauses, so only its causes
            // are tested. The loop stops on a null cause or on an exception that is its own cause.
            while (eWrapped != eWrapped.getCause() && eWrapped.getCause() != null) {
                eWrapped = eWrapped.getCause();
                // The first match while descending decides the status. At each level,
                // UnauthorizedException is tested before AuthenticationException.
                if (eWrapped instanceof UnauthorizedException) {
                    forbidden(response);
                    return;
                }
                if (eWrapped instanceof AuthenticationException) {
                    authenticationError(response);
                    return;
                }
            }
            // The status is chosen only when one of the two types is found in the cause chain.
            throw e;
        }
    }

    /**
     * Sends the client a 401 (Unauthorized) response. This tells the client that authentication is
     * needed in order to access the REST WS resource.
     *
     * @param response the http client response.
     * @throws IOException if an error occurs when communicating with the client.
     */
    private void authenticationError(HttpServletResponse response) throws IOException {
        // The message is a small XML error document. Once sendError is called the response is
        // committed, so nothing may be written to it afterwards.
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                "<error><message>Authentication required</message></error>");
    }

    /**
     * Sends the client a 403 (Forbidden) response.
     *
     * @param response the http client response.
     * @throws IOException if an error occurs when communicating with the client.
     */
    private void forbidden(HttpServletResponse response) throws IOException {
        response.sendError(HttpServletResponse.SC_FORBIDDEN, "<error><message>Not Authorized</message></error>");
    }

    public void destroy() {

    }
}
