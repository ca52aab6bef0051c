package com.valvitec.red.database;

/**
 * The listeners that DaoUtils' asynchronous operations report to; each stays null (no report)
 * until a caller sets it.
 */
public abstract class DaoInterface {
    public Interface.OnQuerySingleInterface onQuerySingleInterface;
    public Interface.OnQueryAllInterface onQueryAllInterface;
    public Interface.OnUpdateInterface onUpdateInterface;
    public Interface.OnDeleteInterface onDeleteInterface;
    public Interface.OnIsertInterface onIsertInterface;
}
