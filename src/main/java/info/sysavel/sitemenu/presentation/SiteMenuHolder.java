package info.sysavel.sitemenu.presentation;

import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto;

import jakarta.ws.rs.NotFoundException;

import java.util.Optional;

import lombok.Data;

// The one site menu, in memory, and the query for it. Commands and get lock on this holder.
@Data
public class SiteMenuHolder implements SiteMenuQueryApi {

    private SiteMenuJsonDto siteMenu;

    @Override
    public synchronized SiteMenuJsonDto get() {
        return Optional.ofNullable(siteMenu).orElseThrow(NotFoundException::new);
    }

}
