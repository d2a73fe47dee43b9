// Stand-in for the AUTOSAR 3.x metamodel's common type of SystemSignal and SystemSignalGroup.
package autosar3x.system.fibex.fibexcore.corecommunication;

public interface AbstractSignal {
}
