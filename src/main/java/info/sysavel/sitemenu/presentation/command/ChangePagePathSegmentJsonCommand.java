/*
 * JSON body that sets a new path segment on the page given by workingPageId.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class ChangePagePathSegmentJsonCommand {

    private String siteMenuId;
    private String workingPageId;
    private String pathSegment;

}
