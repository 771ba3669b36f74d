/*
 * Declares the read side of the site-menu REST interface, returning the whole menu as a
 * SiteMenuJsonDto.
 */
package info.sysavel.sitemenu.presentation;

import info.sysavel.presentation.CxfServiceApi;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Tag(name = "site-menu")
@Path("/site-menu/query/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface SiteMenuQueryApi extends CxfServiceApi {

    @GET
    SiteMenuJsonDto get();

}
