/*
 * Starts a CXF JAX-RS server at the address in the first argument, or at localhost port 8080, with
 * JSON bodies through Jackson and a published OpenAPI description.
 */
package info.sysavel.sitemenu;

import com.fasterxml.jackson.jakarta.rs.json.JacksonJsonProvider;

import info.sysavel.sitemenu.presentation.SiteMenuCommandService;
import info.sysavel.sitemenu.presentation.SiteMenuHolder;

import java.util.List;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.openapi.OpenApiFeature;

public class SiteMenuServer {

    public static void main(String[] args) {
        SiteMenuHolder holder = new SiteMenuHolder();
        JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
        factory.setAddress(args.length > 0 ? args[0] : "http://localhost:8080/");
        // Both beans share one holder, so whatever the commands change is what the query returns.
        factory.setServiceBeans(List.of(new SiteMenuCommandService(holder), holder));
        factory.setProvider(new JacksonJsonProvider());
        factory.getFeatures().add(new OpenApiFeature());
        factory.create();
    }

}
