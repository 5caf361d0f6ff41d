package com.cytaza.community.webservices.server;

import com.cytaza.community.NotFoundException;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Turns an (objectType, objectID) pair into the object by asking the service that owns objects
 * of that type.
 */
public class JiveObjectLookup implements ApplicationContextAware {

    /**
     * A service that owns objects addressed by type and ID.
     */
    public interface Owner {

        /**
         * Returns the object, null when the type is not this owner's, or throws the
         * NotFoundException (or a more specific one) when the type is its own and no such object exists.
         */
        Object getJiveObject(int objectType, long objectID) throws NotFoundException;
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Every Owner bean is asked in the order the context returns them, and the first non-null
        // object wins. A NotFoundException from an owner ends the search at once.
        for (Object owner : applicationContext.getBeansOfType(Owner.class).values()) {
            Object object = ((Owner) owner).getJiveObject(objectType, objectID);
            if (object != null) {
                return object;
            }
        }
        // Reached only when no owner claims the type.
        throw new NotFoundException("No object of type " + objectType + " with ID " + objectID);
    }
}
