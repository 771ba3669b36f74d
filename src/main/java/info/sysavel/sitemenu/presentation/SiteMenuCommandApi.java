/*
 * Declares the write side of the site-menu REST interface. Each method binds one HTTP verb and a
 * path under /site-menu/command/ to a single JSON command object, and none returns content. The
 * type-level @Produces and @Consumes make JSON the format for every operation. The shared
 * "site-menu" tag groups these operations with the read interface in the generated OpenAPI
 * description.
 */
package info.sysavel.sitemenu.presentation;

import info.sysavel.presentation.CxfServiceApi;
import info.sysavel.sitemenu.presentation.command.AddDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.AddPageJsonCommand;
import info.sysavel.sitemenu.presentation.command.ChangePagePathSegmentJsonCommand;
import info.sysavel.sitemenu.presentation.command.EditDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.MoveDirectoryDownJsonCommand;
import info.sysavel.sitemenu.presentation.command.MoveDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.MoveDirectoryUpJsonCommand;
import info.sysavel.sitemenu.presentation.command.MovePageDownJsonCommand;
import info.sysavel.sitemenu.presentation.command.MovePageJsonCommand;
import info.sysavel.sitemenu.presentation.command.MovePageUpJsonCommand;
import info.sysavel.sitemenu.presentation.command.RemoveDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.RemovePageJsonCommand;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Tag(name = "site-menu")
@Path("/site-menu/command/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface SiteMenuCommandApi extends CxfServiceApi {

    /**
     * This is the one operation with no request body, so nothing in the call names a site menu.
     * Under JAX-RS, void methods answer 204 No Content.
     */
    @POST
    @Path("/create")
    void create();

    @POST
    @Path("/addDirectory")
    void addDirectory(AddDirectoryJsonCommand addDirectoryCommand);

    /**
     * The up, down and arbitrary directory moves all send a directoryId plus a parentDirectoryId,
     * so the client names the parent along with the directory.
     */
    @POST
    @Path("/moveDirectoryUp")
    void moveDirectoryUp(MoveDirectoryUpJsonCommand moveDirectoryUpCommand);

    @POST
    @Path("/moveDirectoryDown")
    void moveDirectoryDown(MoveDirectoryDownJsonCommand moveDirectoryDownCommand);

    @POST
    @Path("/moveDirectory")
    void moveDirectory(MoveDirectoryJsonCommand moveDirectoryCommand);

    @POST
    @Path("/addPage")
    void addPage(AddPageJsonCommand addPageCommand);

    @POST
    @Path("/movePageUp")
    void movePageUp(MovePageUpJsonCommand movePageUpCommand);

    @POST
    @Path("/movePageDown")
    void movePageDown(MovePageDownJsonCommand movePageDownCommand);

    @POST
    @Path("/movePage")
    void movePage(MovePageJsonCommand movePageCommand);

    /**
     * Removals use DELETE but still read a JSON command from the request body.
     */
    @DELETE
    @Path("/removeDirectory")
    void removeDirectory(RemoveDirectoryJsonCommand removeDirectoryCommand);

    @DELETE
    @Path("/removePage")
    void removePage(RemovePageJsonCommand removePageCommand);

    @POST
    @Path("/editDirectory")
    void editDirectory(EditDirectoryJsonCommand editDirectoryCommand);

    /**
     * Pages are addressed by a String workingPageId, while directories use Integer ids.
     */
    @POST
    @Path("/changePagePathSegment")
    void changePagePathSegment(ChangePagePathSegmentJsonCommand changePagePathSegmentCommand);

}
