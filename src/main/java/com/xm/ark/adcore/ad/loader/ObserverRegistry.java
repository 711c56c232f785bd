/*
 * Extends java.util.Observable with a parallel list of its observers, since Observable offers no
 * way to read them back. addObserver and deleteObservers update the superclass and the list
 * together. getObservers hands the list out so AdLoadController can copy a group's observers onto
 * a newly created group. notifyObservers sets the changed flag itself, so each call reaches every
 * registered observer.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class ObserverRegistry extends Observable {
    /**
     * Kept in insertion order without duplicates, mirroring the superclass's own registry.
     */
    private final List<Observer> observers = new ArrayList<>();

    public ObserverRegistry() {
    }

    /**
     * Observable.addObserver throws NullPointerException for null, so only non-null observers
     * reach the list; the contains check keeps it duplicate-free like the superclass.
     */
    @Override
    public synchronized void addObserver(Observer obs) {
        super.addObserver(obs);
        if (obs == null) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                    return;
                }
                System.out.println("code to eat roast chicken");
            }
        } else {
            if (!observers.contains(obs)) {
                observers.add(obs);
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        observers.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Observable ignores notifyObservers unless the changed flag is set, so it is set on every
     * call; the superclass clears it again after notifying.
     */
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so callers see later additions, and
     * changes made through it would bypass the superclass registry.
     */
    public List<Observer> getObservers() {
        List<Observer> result = observers;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
                return result;
            }
            System.out.println("code to eat roast chicken");
        }

        return result;
    }
}
