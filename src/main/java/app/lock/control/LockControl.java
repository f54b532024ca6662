package app.lock.control;

public abstract class LockControl {
    //重置图案
    public abstract void resetPattern();
    //保存图案
    public abstract void savePassword(String pwd);
    //检测图案是否正确
    public abstract void checkPassword(String pwd);
    //是否设置过图案
    public  abstract boolean isPasswordSet();
}
