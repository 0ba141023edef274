package app.favorite;

/** The favourites DAO (FavDao_Impl) fields: its database and the FavEntity insert, delete and update adapters. */
public abstract class PermissionChecker {
    public Object database;
    public Object insertAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;
}
